package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * Stand-in for the maker's logger: writes to logcat.
 */
public class L {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
