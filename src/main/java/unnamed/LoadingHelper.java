package unnamed;

import android.app.Activity;

/**
 * Loading state of a screen, shown through ProgressUtil; onDestroy takes down a dialog still showing.
 */
public class LoadingHelper {

    public LoadingHelper(Activity activity) {
    }

    public void onDestroy() {
        ProgressUtil.hideLoading();
    }
}
