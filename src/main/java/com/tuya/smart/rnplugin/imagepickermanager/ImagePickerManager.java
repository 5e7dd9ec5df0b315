package com.tuya.smart.rnplugin.imagepickermanager;

import android.app.Activity;

/**
 * The image picker module: the activity it serves and the theme of its dialogs.
 */
public class ImagePickerManager {

    private final Activity activity;
    private final int dialogThemeId;

    public ImagePickerManager(Activity activity, int dialogThemeId) {
        this.activity = activity;
        this.dialogThemeId = dialogThemeId;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getDialogThemeId() {
        return dialogThemeId;
    }
}
