package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's handler: delivers messages to a callback on the main looper.
 */
public class SafeHandler extends Handler {

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
