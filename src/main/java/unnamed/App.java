package unnamed;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.android.base.database.StorageHelper;

/**
 * Hands the app context to the classes that read it statically.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.setAppContext(this);
        StorageHelper.init(this);
        Fresco.initialize(this);
    }
}
