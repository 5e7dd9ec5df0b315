/*
 * Base page for binding a device found by the free scan. It inflates the bind layout, and once the
 * view exists it asks the subclass for a presenter and starts binding. finishActivity lets the
 * bind result close the host screen.
 */
package com.tuya.smart.deviceconfig.auto.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.FreeScanDeviceBindPresenter;
import unnamed.R;

/**
 * Page shown while a device found by the free scan is bound; its presenter does the binding.
 */
public abstract class FreeScanDeviceBindFragment extends BaseFragment {

    /**
     * Called on every onViewCreated, so a recreated view gets a new presenter and starts a new
     * bind.
     */
    protected abstract FreeScanDeviceBindPresenter createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_free_scan_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter().startBind();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so a late result closes nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
