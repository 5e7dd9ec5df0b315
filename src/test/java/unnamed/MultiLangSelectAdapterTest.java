package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.multilingual.adapter.MultiLangSelectAdapter;
import com.tuya.smart.multilingual.bean.LanguageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiLangSelectAdapterTest {

    private final List<String> calls = new ArrayList<>();
    private RecyclerView list;

    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLangSelectAdapter adapter = new MultiLangSelectAdapter(activity);
        adapter.setOnItemClickListener(new MultiLangSelectAdapter.OnItemClickListener() {
            public void onLanguageSaved() { calls.add("saved"); }
            public void onDebugSwitchChanged(boolean isOpen) { calls.add("debug " + isOpen); }
            public void onWordsGetClick() { calls.add("get"); }
            public void onWordsLookClick() { calls.add("look"); }
            public void onReleaseClick() { calls.add("release"); }
        });
        adapter.setLanguages(Arrays.asList(new LanguageBean("System", "auto", "auto"),
                new LanguageBean("English", "en", "US"), new LanguageBean("Deutsch", "de", "DE")));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private boolean checked(int position) {
        return list.getChildAt(position).findViewById(R.id.iv_lang_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tapSavesAndMovesCheckAndHeaderReachesListener() {
        show();
        assertTrue(checked(1));
        list.getChildAt(3).performClick();
        layout();
        assertEquals("Deutsch&&de&&DE", StorageHelper.getStringValue("saved_language_locale", ""));
        assertFalse(checked(1));
        assertTrue(checked(3));
        assertEquals("Deutsch", ((TextView) list.getChildAt(3).findViewById(R.id.tv_lang_name)).getText().toString());

        View head = list.getChildAt(0);
        head.findViewById(R.id.sb_boolean).performClick();
        head.findViewById(R.id.rl_words_get).performClick();
        head.findViewById(R.id.rl_words_look).performClick();
        TextView tips = head.findViewById(R.id.tv_debug_lang_tips);
        ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        spans[0].onClick(tips);
        assertEquals(Arrays.asList("saved", "debug true", "get", "look", "release"), calls);
    }

    @Test
    public void savedLanguageRoundTripAndAutoFlag() {
        show();
        list.getChildAt(2).performClick();
        assertFalse(StorageHelper.getBooleanValue("saved_language_is_auto", true));
        show();
        assertFalse(checked(1));
        assertTrue(checked(2));
        list.getChildAt(1).performClick();
        assertTrue(StorageHelper.getBooleanValue("saved_language_is_auto", false));
        assertEquals("System&&auto&&auto", StorageHelper.getStringValue("saved_language_locale", ""));
        StorageHelper.setBooleanValue("debug_key_is_open", true);
        show();
        assertTrue(checked(1));
        assertTrue(((android.widget.Switch) list.getChildAt(0).findViewById(R.id.sb_boolean)).isChecked());
        assertEquals(Arrays.asList("saved", "saved"), calls);
    }
}
