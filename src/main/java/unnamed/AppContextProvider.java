/*
 * Keeps the application context in a static field; getAppContext returns null until setAppContext
 * has run.
 */
package unnamed;

import android.content.Context;

public class AppContextProvider {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
