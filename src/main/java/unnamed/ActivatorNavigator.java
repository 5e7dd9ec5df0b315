/*
 * Swaps the activity's content for the fragment of a pairing step. Only the wired bind step is
 * handled; any other step number does nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;

/**
 * Shows a step of the pairing flow in the activity's content.
 */
public class ActivatorNavigator {

    public static final int STEP_BIND_WIRED = 4;

    public static void navigateToStep(FragmentActivity activity, int step) {
        if (step == STEP_BIND_WIRED) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FreeScanWiredDeviceBindFragment())
                    .commit();
        }
    }
}
