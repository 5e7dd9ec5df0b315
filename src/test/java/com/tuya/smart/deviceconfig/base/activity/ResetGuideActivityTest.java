/*
 * Robolectric tests for ResetGuideActivity's reset guide flow. The trailing link in the
 * device-state text opens the one-page guide. There a checkbox gates Next, and Next finishes the
 * activity with a bind result. The guide's switch link opens either a help URL or the multi-step
 * pager. guide() lists gw-1 and gw-2 in the wired.devices property, and tearDown clears it after
 * each test. The tests expect configStatus true for gw-2 and false for gw-9, which is not listed.
 * They also expect link mode 1 to have three steps and a video, and link mode 2 to have neither.
 */
package com.tuya.smart.deviceconfig.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceFullPageFragment;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceMutiStepFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ResetGuideActivityTest {

    private ResetGuideActivity activity;

    @After
    public void tearDown() {
        System.clearProperty("wired.devices");
    }

    private Object shownPage() {
        // The main looper is idled first so pending fragment transactions and posted work have
        // run; then the fragment filling the content area is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the activity for the device and taps the device-not-found link; returns the one-page guide. */
    private View guide(String devId, String linkModes) {
        // Set before the activity is built, so the value is in place from the start.
        System.setProperty("wired.devices", "gw-1,gw-2");
        activity = Robolectric.buildActivity(ResetGuideActivity.class,
                new Intent().putExtra("devId", devId).putExtra("linkModes", linkModes)).setup().get();
        TextView desc = activity.findViewById(R.id.tvDeviceStateDesc);
        Spanned text = (Spanned) desc.getText();
        assertEquals("Device not found? Reset the device and try again", text.toString());
        // Taking the first clickable span and checking that its end equals the text length pins
        // the link to the tail of the sentence.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(text.length(), text.getSpanEnd(link));
        link.onClick(desc);
        assertTrue(shownPage() instanceof ResetDeviceFullPageFragment);
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Ticks the box through its row container, presses Next and idles. The activity is expected to
     * finish with RESULT_OK whatever the bind outcome; the returned intent carries configId and
     * configStatus.
     */
    private Intent confirmAndBind(View guide) {
        guide.findViewById(R.id.llCheckBox).performClick();
        guide.findViewById(R.id.tvNext).performClick();
        shownPage();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void theLinkLeadsThroughTheGuideToTheBindResult() {
        // linkModes lists modes separated by a semicolon.
        View root = guide("gw-2", "1;2");
        assertEquals("The light blinks quickly", text(R.id.tvConfirmDesc));
        assertTrue(text(R.id.tvStep).startsWith("Power the device on"));
        // The GIF drawable must already be animating when the page shows, without any tap.
        assertTrue(((Animatable) ((ImageView) root.findViewById(R.id.gifPlayView)).getDrawable()).isRunning());
        root.findViewById(R.id.ivVideo).performClick();
        // The video button starts the player with the guide's video URL in the url extra.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("quick_blink.mp4"));
        Intent result = confirmAndBind(root);
        assertEquals("gw-2", result.getStringExtra("configId"));
        assertTrue(result.getBooleanExtra("configStatus", false));
    }

    @Test
    public void aDeviceThatCannotBeBoundEndsWithStatusFalse() {
        // The result code is still RESULT_OK here; only configStatus tells the failed bind apart.
        assertFalse(confirmAndBind(guide("gw-9", "2")).getBooleanExtra("configStatus", true));
    }

    @Test
    public void nextIsEnabledOnlyWhileTheBoxIsChecked() {
        View root = guide("gw-2", "1");
        View next = root.findViewById(R.id.tvNext);
        assertFalse(next.isEnabled());
        root.findViewById(R.id.checkbox).performClick();
        assertTrue(next.isEnabled());
        // The confirm text is clickable too and toggles the box back off, which disables Next
        // again.
        root.findViewById(R.id.tvConfirmDesc).performClick();
        assertFalse(next.isEnabled());
    }

    @Test
    public void linkOpensTheHelpUrlWithoutStepsAndTheStepGuideWithSteps() {
        View root = guide("gw-2", "2");
        // Mode 2 has no video, so its video button is gone. It also has no steps, so the switch
        // link opens the help page through an ACTION_VIEW intent.
        assertEquals(View.GONE, root.findViewById(R.id.ivVideo).getVisibility());
        root.findViewById(R.id.tvSwitchStep).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://example.com/config/wired_help.html", help.getDataString());

        // Mode 1 has steps, so the same link starts no activity and shows the pager instead;
        // guide() builds a fresh activity, so the earlier one's started intents are not seen.
        guide("gw-2", "1").findViewById(R.id.tvSwitchStep).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shownPage() instanceof ResetDeviceMutiStepFragment);
    }

    private ResetDeviceMutiStepFragment steps() {
        guide("gw-2", "1").findViewById(R.id.tvSwitchStep).performClick();
        return (ResetDeviceMutiStepFragment) shownPage();
    }

    /**
     * FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; requireView
     * throws if that page has no view yet.
     */
    private View page(ResetDeviceMutiStepFragment steps, int index) {
        return steps.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + index).requireView();
    }

    @Test
    public void stepPagesMoveThePagerAndTheLastOpensTheConfirmPage() {
        ResetDeviceMutiStepFragment steps = steps();
        ViewPager pager = steps.requireView().findViewById(R.id.mViewPager);
        ViewGroup dots = steps.requireView().findViewById(R.id.mStepIndicator);
        // One indicator dot per step: mode 1 has three, and the current page's dot is selected.
        assertEquals(3, dots.getChildCount());
        page(steps, 0).findViewById(R.id.tvNextStep).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals("Step 2: Hold reset", ((TextView) page(steps, 1).findViewById(R.id.tvStepTitle)).getText().toString());
        page(steps, 1).findViewById(R.id.tvPrevious).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Two nextStep calls from page 0 reach the last page, whose Next replaces the pager with
        // the confirm page.
        steps.nextStep();
        steps.nextStep();
        page(steps, 2).findViewById(R.id.tvNextStep).performClick();
        assertTrue(shownPage() instanceof ResetDeviceFullPageFragment);
    }

    @Test
    public void pagingIsClampedAtBothEndsAndSwipesAreIgnored() {
        ResetDeviceMutiStepFragment steps = steps();
        ViewPager pager = steps.requireView().findViewById(R.id.mViewPager);
        // previousStep on page 0 stays at 0, and four nextStep calls over three pages stop at
        // index 2.
        steps.previousStep();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            steps.nextStep();
        }
        assertEquals(2, pager.getCurrentItem());
        // onTouchEvent returns false for ACTION_DOWN, so the pager takes no touches and pages move
        // only through the buttons.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
    }
}
