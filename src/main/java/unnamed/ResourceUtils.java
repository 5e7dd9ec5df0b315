/*
 * Looks up a string resource through the application context, so callers need no activity.
 */
package unnamed;

public class ResourceUtils {

    public static String getString(int resId) {
        return AppContextProvider.getAppContext().getString(resId);
    }
}
