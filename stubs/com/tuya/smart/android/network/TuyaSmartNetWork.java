package com.tuya.smart.android.network;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the maker's network module: one shared OkHttp client and the cloud's address, read
 * from the system property "cloud.url" (default: this machine).
 */
public class TuyaSmartNetWork {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static String getCloudUrl() {
        return System.getProperty("cloud.url", "http://localhost:8765/api");
    }
}
