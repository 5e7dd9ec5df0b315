package com.tuya.smart.deviceconfig.base.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ActivatorConfig;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ResetDeviceFullPageFragmentTest {

    private FragmentActivity activity;

    private View start(int linkMode) {
        ActivatorConfig.getInstance().setLinkModeTypes(Collections.singletonList(linkMode));
        activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ResetDeviceFullPageFragment()).commitNow();
        return activity.findViewById(android.R.id.content);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Object shownPage() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void showsTheGuideAndNextGoesToTheWiredBindStep() {
        View root = start(1);
        assertEquals("The light blinks quickly", text(root, R.id.tvConfirmDesc));
        assertTrue(text(root, R.id.tvStep).startsWith("Power the device on"));
        assertTrue(((Animatable) ((ImageView) root.findViewById(R.id.gifPlayView)).getDrawable()).isRunning());
        root.findViewById(R.id.ivVideo).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("quick_blink.mp4"));
        root.findViewById(R.id.llCheckBox).performClick();
        root.findViewById(R.id.tvNext).performClick();
        assertTrue(shownPage() instanceof FreeScanWiredDeviceBindFragment);
    }

    @Test
    public void nextIsEnabledOnlyWhileTheBoxIsChecked() {
        View root = start(1);
        View next = root.findViewById(R.id.tvNext);
        assertFalse(next.isEnabled());
        root.findViewById(R.id.checkbox).performClick();
        assertTrue(next.isEnabled());
        root.findViewById(R.id.tvConfirmDesc).performClick();
        assertFalse(next.isEnabled());
    }

    @Test
    public void linkOpensTheHelpUrlWithoutStepsAndTheStepGuideWithSteps() {
        View root = start(2);
        assertEquals(View.GONE, root.findViewById(R.id.ivVideo).getVisibility());
        root.findViewById(R.id.tvSwitchStep).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://example.com/config/wired_help.html", help.getDataString());

        start(1).findViewById(R.id.tvSwitchStep).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shownPage() instanceof ResetDeviceMutiStepFragment);
    }
}
