/*
 * Wired-device variant of the free-scan bind screen: it supplies a wired-device presenter and
 * reports the bind outcome to the hosting activity as a result before closing it.
 */
package com.tuya.smart.deviceconfig.auto.fragment;

import android.app.Activity;
import android.content.Intent;

import unnamed.FreeScanDeviceBindPresenter;
import unnamed.FreeScanWiredDevicePresenter;

public class FreeScanWiredDeviceBindFragment extends FreeScanDeviceBindFragment {

    @Override
    protected FreeScanDeviceBindPresenter createPresenter() {
        return new FreeScanWiredDevicePresenter(getActivity(), this, this);
    }

    /**
     * Puts deviceId under "configId" and status under "configStatus"; RESULT_OK is set only while
     * an activity is attached, but finishActivity runs either way.
     */
    public void finishWithResult(String deviceId, boolean status) {
        Intent intent = new Intent();
        intent.putExtra("configId", deviceId);
        intent.putExtra("configStatus", status);
        Activity activity = getActivity();
        if(activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
