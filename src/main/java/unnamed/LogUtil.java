/*
 * Passes error messages straight to Android's Log.e under the given tag.
 */
package unnamed;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
