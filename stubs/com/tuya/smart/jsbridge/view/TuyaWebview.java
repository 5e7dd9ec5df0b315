package com.tuya.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the maker's bridged web view: a plain WebView.
 */
public class TuyaWebview extends WebView {

    public TuyaWebview(Context context) {
        super(context);
    }

    public TuyaWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
