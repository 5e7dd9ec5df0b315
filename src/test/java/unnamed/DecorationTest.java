package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorationTest {

    /** count rows of height 40 (width 90 in a grid), white, in a 300x400 list. */
    private static RecyclerView list(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        boolean grid = manager instanceof GridLayoutManager;
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                view.setBackgroundColor(Color.WHITE);
                view.setLayoutParams(new RecyclerView.LayoutParams(grid ? 90 : ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(view) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return count; }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
        return list;
    }

    private static Bitmap draw(RecyclerView list) {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Rect offsets(RecyclerView list, GridDividerDecoration decoration, int child) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, list.getChildAt(child), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void dividersOffsetAndDraw() {
        RecyclerView lines = list(new LinearLayoutManager(null), new DividerItemDecoration(
                Robolectric.buildActivity(Activity.class).get(), LinearLayoutManager.HORIZONTAL), 3);
        assertEquals(45, lines.getChildAt(1).getTop());
        Bitmap drawn = draw(lines);
        assertNotEquals(0, Color.alpha(drawn.getPixel(150, 42)));
        assertEquals(0, Color.alpha(drawn.getPixel(150, 140)));

        GridDividerDecoration.Builder builder = new GridDividerDecoration.Builder(null).setDividerSize(6);
        builder.horizontalColor = Color.RED;
        builder.verticalColor = Color.BLUE;
        GridDividerDecoration grid = builder.build();
        RecyclerView cells = list(new GridLayoutManager(null, 3), grid, 7);
        assertEquals(new Rect(2, 0, 2, 6), offsets(cells, grid, 1));
        assertEquals(new Rect(0, 0, 4, 0), offsets(cells, grid, 6));
        drawn = draw(cells);
        assertEquals(Color.RED, drawn.getPixel(30, 42));
        assertEquals(Color.BLUE, drawn.getPixel(92, 20));
    }

    @Test
    public void gridOffsetsWithHeaderStartAfterIt() {
        GridDividerDecoration.Builder builder = new GridDividerDecoration.Builder(null).setDividerSize(9);
        builder.hasHeader = true;
        GridDividerDecoration grid = builder.build();
        GridLayoutManager manager = new GridLayoutManager(null, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        RecyclerView cells = list(manager, grid, 8);
        assertEquals(new Rect(), offsets(cells, grid, 0));
        assertEquals(new Rect(0, 0, 6, 9), offsets(cells, grid, 1));
        assertEquals(new Rect(3, 0, 3, 9), offsets(cells, grid, 2));
        assertEquals(new Rect(6, 0, 0, 9), offsets(cells, grid, 3));
        assertEquals(new Rect(0, 0, 6, 0), offsets(cells, grid, 7));
    }
}
