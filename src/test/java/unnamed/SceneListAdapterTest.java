package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.widget.ManualSceneCardView;
import com.tuya.smart.scene.widget.SmartSceneCardView;
import com.tuya.smart.scene_list_ui.adapter.SceneListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneListAdapterTest {

    private final List<String> calls = new ArrayList<>();
    private SceneListAdapter adapter;

    private static SmartSceneBeanWrapper item(int type, String text) {
        SmartSceneBeanWrapper wrapper = new SmartSceneBeanWrapper(type);
        wrapper.setSceneBean(new SmartSceneBean(text, true));
        wrapper.setGroupTitle(text);
        wrapper.setEmpty(text, R.drawable.multilingual_check);
        return wrapper;
    }

    private RecyclerView show(SmartSceneBeanWrapper... items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new SceneListAdapter(activity);
        adapter.setClickListener(new SceneListAdapter.ManualAndSmartClickListener() {
            public void onSceneClick(SmartSceneBean bean, int position) { calls.add("click " + bean.getName() + position); }
            public void onSceneEdit(SmartSceneBean bean, int position) { calls.add("edit " + bean.getName() + position); }
            public void onSceneDelete(SmartSceneBean bean, int position) { calls.add("delete " + bean.getName() + position); }
            public void onSceneSwitch(SmartSceneBean bean, int position) { calls.add("switch " + bean.getName() + position); }
        });
        adapter.setScenes(Arrays.asList(items));
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        grid.setSpanSizeLookup(adapter.getSpanSizeLookup());
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCardsEmptyAndTitlesInSpansAndReportsCardClicks() {
        RecyclerView list = show(item(49, "Tap-to-run"), item(1, "Home"), item(2, "Away"),
                item(50, "Automation"), item(16, "Night"), item(32, "No more scenes"));
        assertEquals(6, list.getChildCount());
        assertEquals("Tap-to-run", text(list.getChildAt(0), R.id.tv_group_title));
        assertTrue(list.getChildAt(1) instanceof ManualSceneCardView);
        assertEquals(list.getChildAt(1).getTop(), list.getChildAt(2).getTop());
        assertEquals(240, list.getChildAt(2).getLeft());
        assertTrue(list.getChildAt(4) instanceof SmartSceneCardView);
        assertEquals(480, list.getChildAt(4).getWidth());
        assertEquals("No more scenes", text(list.getChildAt(5), R.id.tv_no_scene));
        assertEquals(DensityUtils.dp2px(list.getContext(), 310), list.getChildAt(5).getHeight());
        GridLayoutManager.SpanSizeLookup spans = adapter.getSpanSizeLookup();
        assertEquals(Arrays.asList(2, 1, 1, 2, 2, 2, 2), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(1),
                spans.getSpanSize(2), spans.getSpanSize(3), spans.getSpanSize(4), spans.getSpanSize(5), spans.getSpanSize(6)));

        ViewGroup home = (ViewGroup) list.getChildAt(1);
        ViewGroup away = (ViewGroup) list.getChildAt(2);
        ViewGroup night = (ViewGroup) list.getChildAt(4);
        assertEquals("Home", ((TextView) home.getChildAt(0)).getText().toString());
        home.performClick();
        away.getChildAt(1).performClick();
        away.getChildAt(2).performClick();
        night.performClick();
        night.getChildAt(1).performClick();
        night.getChildAt(3).performClick();
        assertEquals(Arrays.asList("click Home1", "edit Away2", "delete Away2", "click Night4", "edit Night4",
                "switch Night4"), calls);
    }

    @Test
    public void unknownTypesGetAnUnboundHalfWidthTitleAndASoleEmptyStateFills() {
        RecyclerView list = show(item(7, "Odd"), item(1, "Home"));
        assertEquals("", text(list.getChildAt(0), R.id.tv_group_title));
        assertEquals(1, adapter.getSpanSizeLookup().getSpanSize(0));
        assertEquals(240, list.getChildAt(0).getWidth());
        list = show(item(33, "No scenes"));
        assertEquals(3000, list.getChildAt(0).getHeight());
    }
}
