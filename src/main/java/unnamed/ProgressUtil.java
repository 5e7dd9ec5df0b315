/*
 * Keeps at most one non-cancelable ProgressDialog in a static field. showLoading dismisses any
 * dialog already showing before it creates the new one. hideLoading does nothing when no dialog is
 * showing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time; hideLoading dismisses whichever is showing.
 */
public class ProgressUtil {

    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message) {
        hideLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
