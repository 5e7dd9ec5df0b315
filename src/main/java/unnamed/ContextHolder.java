/*
 * Holds an Android Context field and hands it out through getContext.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {

    private Context context;

    public Context getContext() {
        return context;
    }
}
