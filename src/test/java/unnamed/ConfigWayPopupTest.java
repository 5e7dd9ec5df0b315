/*
 * Drives a two-mode configuration popup and checks which row carries the selection mark, that a
 * pick reaches the listener, and that the screen dim tag appears and clears with the popup.
 * popup() builds a fresh activity and popup whose listener appends to picked. show() opens the
 * popup against the anchor and idles the main looper, so rows exist before they are read. popup()
 * must run before show(), because show() uses the anchor that popup() sets.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ConfigWayPopupTest {

    /**
     * Positions handed to the listener, in call order; stays empty when a tap only dismisses.
     */
    private final List<Integer> picked = new ArrayList<>();
    private ViewGroup screen;
    private View anchor;

    private ConfigWayPopup popup() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        anchor = new View(activity);
        activity.setContentView(anchor);
        screen = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        ConfigWayPopup popup = new ConfigWayPopup(activity, Arrays.asList(
                new ConfigWayPopup.ConfigMode("Quick", "Fast", 1),
                new ConfigWayPopup.ConfigMode("Hotspot", "Slow", 2)), 0);
        popup.setListener(i -> {
            picked.add(i);
            return Unit.INSTANCE;
        });
        return popup;
    }

    private RecyclerView show(ConfigWayPopup popup) {
        popup.show(anchor);
        // Idling runs the queued layout work, so the popup's rows are attached before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return latest().getContentView().findViewById(R.id.rvChangeConfigWay);
    }

    /**
     * Robolectric records each popup window shown in the application, so the latest is the one
     * opened by show().
     */
    private PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Scans rows from 0 until one shows its selection icon and returns that index; with no marked
     * row, getChildAt runs past the last child and returns null.
     */
    private int marked(RecyclerView rows) {
        int row = 0;
        while (rows.getChildAt(row).findViewById(R.id.ivConfigWaySelected).getVisibility() != View.VISIBLE) {
            row++;
        }
        return row;
    }

    @Test
    public void aTapOnAnotherRowMovesTheMarkCallsTheListenerAndDismisses() {
        ConfigWayPopup popup = popup();
        RecyclerView rows = show(popup);
        assertTrue(screen.getTag(R.id.config_dim) != null);
        assertEquals("Slow", ((TextView) rows.getChildAt(1).findViewById(R.id.tvConfigWayDesc)).getText().toString());
        assertEquals(0, marked(rows));
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());
        rows.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(1), picked);
        assertFalse(latest().isShowing());
        assertNull(screen.getTag(R.id.config_dim));
        // Reopening the same popup shows the mark on row 1, so the choice carries over to the next
        // show.
        assertEquals(1, marked(show(popup)));
    }

    @Test
    public void aTapOnTheSelectedRowOnlyDismisses() {
        RecyclerView rows = show(popup());
        rows.getChildAt(0).performClick();
        assertTrue(picked.isEmpty());
        assertFalse(latest().isShowing());
    }
}
