package com.tuya.smart.uispecs.component.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Stand-in for the UI kit's dialogs: a single-choice list with a cancel button.
 */
public class FamilyDialogUtils {

    public interface SingleChooseListener {
        void onChoose(int which);

        void onCancelClick();
    }

    public static void a(Activity activity, String title, String message, String[] items,
                         final SingleChooseListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, (dialog, which) -> listener.onChoose(which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelClick())
                .setOnCancelListener(dialog -> listener.onCancelClick());
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.show();
    }
}
