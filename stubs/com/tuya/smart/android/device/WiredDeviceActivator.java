package com.tuya.smart.android.device;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

/** Stand-in for the device SDK's wired activator: binds a device on the wired LAN (system property "wired.devices", ids comma-separated). */
public class WiredDeviceActivator {

    public static void bind(String devId, Callback callback) {
        boolean onLan = !TextUtils.isEmpty(devId) && Arrays.asList(System.getProperty("wired.devices", "").split(",")).contains(devId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onLan) {
                callback.onSuccess();
            } else {
                callback.onError("DEVICE_NOT_FOUND", "No wired device " + devId + " on the LAN");
            }
        });
    }

    public interface Callback {
        void onSuccess();

        void onError(String code, String error);
    }
}
