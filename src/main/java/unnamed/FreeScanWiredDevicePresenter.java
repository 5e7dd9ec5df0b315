/*
 * Runs the wired bind and reports success or failure to the bind fragment through
 * finishWithResult. Once the lifecycle owner is destroyed, the report is skipped.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.tuya.smart.android.device.WiredDeviceActivator;
import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;

/**
 * Binds the wired device whose id the activity's intent carries as "devId".
 */
public class FreeScanWiredDevicePresenter extends FreeScanDeviceBindPresenter {

    private final FreeScanWiredDeviceBindFragment view;

    public FreeScanWiredDevicePresenter(Activity activity, LifecycleOwner owner, FreeScanWiredDeviceBindFragment view) {
        super(activity, owner);
        this.view = view;
    }

    @Override
    public void startBind() {
        // A missing extra gives a null devId, which is passed to bind as it is.
        String devId = activity.getIntent().getStringExtra("devId");
        WiredDeviceActivator.bind(devId, new WiredDeviceActivator.Callback() {
            @Override
            public void onSuccess() {
                finish(devId, true);
            }

            @Override
            public void onError(String code, String error) {
                // An error is logged with its code and still reported, with status false.
                LogUtil.e("FreeScanWiredDevice", code + ": " + error);
                finish(devId, false);
            }
        });
    }

    private void finish(String devId, boolean status) {
        // Results that arrive after ON_DESTROY are dropped rather than sent to the fragment.
        if (!isDestroyed()) {
            view.finishWithResult(devId, status);
        }
    }
}
