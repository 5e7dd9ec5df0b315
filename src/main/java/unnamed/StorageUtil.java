package unnamed;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /**
     * The app's cache folder, ending with a separator.
     */
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }
}
