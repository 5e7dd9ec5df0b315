package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's key-value store: one SharedPreferences file.
 */
public class StorageHelper {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("storage_helper", Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
