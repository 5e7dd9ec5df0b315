package com.tuya.smart.android.common.utils;

import android.content.Context;

/**
 * Stand-in for the maker's common utils: the language of the app's configuration.
 */
public class TyCommonUtil {

    public static String getLang(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
