package com.tuya.smart.deviceconfig.auto.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeScanWiredDeviceBindFragmentTest {

    @After
    public void tearDown() {
        System.clearProperty("wired.devices");
    }

    private Intent bind(String devId) {
        System.setProperty("wired.devices", "gw-1,gw-2");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("devId", devId)).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FreeScanWiredDeviceBindFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(devId, result.getStringExtra("configId"));
        return result;
    }

    @Test
    public void bindsTheDeviceOfTheIntentAndReturnsItToTheCaller() {
        assertTrue(bind("gw-2").getBooleanExtra("configStatus", false));
    }

    @Test
    public void aDeviceThatCannotBeBoundEndsWithStatusFalse() {
        assertFalse(bind("gw-9").getBooleanExtra("configStatus", true));
    }
}
