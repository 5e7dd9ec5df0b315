package com.tuya.smart.deviceconfig.base.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ActivatorConfig;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ResetDeviceMutiStepFragmentTest {

    private FragmentActivity activity;
    private ResetDeviceMutiStepFragment guide;
    private ViewPager pager;

    private void start() {
        ActivatorConfig.getInstance().setLinkModeTypes(Collections.singletonList(1));
        activity = Robolectric.setupActivity(FragmentActivity.class);
        guide = new ResetDeviceMutiStepFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        pager = guide.requireView().findViewById(R.id.mViewPager);
    }

    private View page(int index) {
        return guide.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + index).requireView();
    }

    @Test
    public void stepPagesMoveThePagerAndTheLastOpensTheConfirmPage() {
        start();
        ViewGroup dots = guide.requireView().findViewById(R.id.mStepIndicator);
        assertEquals(3, dots.getChildCount());
        page(0).findViewById(R.id.tvNextStep).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals("Step 2: Hold reset", ((TextView) page(1).findViewById(R.id.tvStepTitle)).getText().toString());
        page(1).findViewById(R.id.tvPrevious).performClick();
        assertEquals(0, pager.getCurrentItem());
        guide.nextStep();
        guide.nextStep();
        page(2).findViewById(R.id.tvNextStep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ResetDeviceFullPageFragment);
    }

    @Test
    public void pagingIsClampedAtBothEndsAndSwipesAreIgnored() {
        start();
        guide.previousStep();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            guide.nextStep();
        }
        assertEquals(2, pager.getCurrentItem());
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
    }
}
