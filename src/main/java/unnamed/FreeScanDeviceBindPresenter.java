package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds a device found by the free scan for the page that owns it; once the page is destroyed
 * its result is dropped.
 */
public abstract class FreeScanDeviceBindPresenter implements LifecycleEventObserver {

    protected final Activity activity;
    private boolean destroyed;

    public FreeScanDeviceBindPresenter(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        owner.getLifecycle().addObserver(this);
    }

    public abstract void startBind();

    protected boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        destroyed = event == Lifecycle.Event.ON_DESTROY;
    }
}
