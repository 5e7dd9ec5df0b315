/*
 * Renders several screens and list components in a Robolectric activity, then checks geometry,
 * drawn pixels and the callbacks they fire. Listener interfaces are replaced by recorder() proxies
 * that append each method name and its arguments to calls, so a test asserts the whole callback
 * sequence as one list. show() installs a RecyclerView with a given layout manager and adapter.
 * layout() forces an exact 300 by 1000 pass so child positions and sizes are fixed numbers. The
 * tests cover the help web page, a language picker, an image-source action sheet, a scene grid and
 * divider decorations.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.net.Uri;
import android.webkit.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.facebook.react.bridge.*;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.login.base.activity.NotReceiveCodeActivity;
import com.tuya.smart.multilingual.adapter.MultiLangSelectAdapter;
import com.tuya.smart.multilingual.bean.LanguageBean;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;
import com.tuya.smart.rnplugin.imagepickermanager.utils.UI;
import com.tuya.smart.scene.base.bean.*;
import com.tuya.smart.scene_list_ui.adapter.SceneListAdapter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * A flat log in which each method name is followed by its arguments, so strings, beans and
     * numbers sit side by side.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private RecyclerView list;

    /**
     * The handler returns null for every call, so it suits interfaces whose methods return void or
     * objects; a method with a primitive return would throw when null is unboxed.
     */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            calls.add(m.getName());
            // args is null for no-argument methods, and then only the name is logged.
            if (args != null) calls.addAll(Arrays.asList(args));
            return null;
        }));
    }

    private RecyclerView show(RecyclerView.LayoutManager manager, RecyclerView.Adapter<?> adapter) {
        list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout();
        return list;
    }

    /**
     * Measures and lays out at exactly 300 by 1000. Tests call it again after clicks so that
     * rebound rows show the new state.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
    }

    private String text(int child, int id) {
        return ((TextView) list.getChildAt(child).findViewById(id)).getText().toString();
    }

    /**
     * Launches the help activity with the given URL extra and returns its web view.
     */
    private WebView helpPage(String url) {
        return Robolectric.buildActivity(NotReceiveCodeActivity.class, new Intent().putExtra("url", url))
                .setup().get().findViewById(R.id.tuya_browser);
    }

    @Test
    public void helpPageLoadsAllowedUrlWithLanguageAndHomeUpCloses() {
        String url = "http://localhost:8765/help";
        WebView web = helpPage(url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("en", shadowOf(web).getLastAdditionalHttpHeaders().get("Accept-Language"));
        Activity page = (Activity) web.getContext();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("Code not received?", toolbar.getTitle());
        // Child 1 of the toolbar is taken as its home-up button, and clicking it finishes the
        // page.
        toolbar.getChildAt(1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpPageRefusesOtherHostsAndNoUrl() {
        assertNull(shadowOf(helpPage("https://pages.example.org/help")).getLastLoadedUrl());
        assertNull(shadowOf(helpPage(null)).getLastLoadedUrl());
        WebView web = helpPage("http://localhost/help");
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pages.example.org/x"));
        assertNotNull(client.shouldInterceptRequest(web, request("https://pages.example.org/x.js")));
        assertNull(client.shouldInterceptRequest(web, request("http://localhost/x.js")));
        assertNotNull(client.shouldInterceptRequest(web, request("data:text/javascript,1")));
    }

    /**
     * The proxy answers every method with the parsed Uri, so only getUrl returns a matching type.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    /**
     * Adds an automatic entry and two fixed languages. Row 0 of the list is a header, so language
     * i sits at child i + 1.
     */
    private void languages() {
        MultiLangSelectAdapter adapter = new MultiLangSelectAdapter(activity);
        adapter.setOnItemClickListener(recorder(MultiLangSelectAdapter.OnItemClickListener.class));
        adapter.setLanguages(Arrays.asList(new LanguageBean("System", "auto", "auto"),
                new LanguageBean("English", "en", "US"), new LanguageBean("Deutsch", "de", "DE")));
        show(new LinearLayoutManager(activity), adapter);
    }

    private boolean checked(int position) {
        return list.getChildAt(position).findViewById(R.id.iv_lang_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void languageTapSavesAndMovesCheckAndHeaderReachesListener() {
        languages();
        // With nothing saved yet, the automatic entry at child 1 starts checked.
        assertTrue(checked(1));
        list.getChildAt(3).performClick();
        layout();
        assertTrue(!checked(1) && checked(3));
        View head = list.getChildAt(0);
        // The header's switch reports true. After it, the header's tips text carries a clickable
        // span that fires onReleaseClick.
        head.findViewById(R.id.sb_boolean).performClick();
        head.findViewById(R.id.rl_words_get).performClick();
        head.findViewById(R.id.rl_words_look).performClick();
        TextView tips = head.findViewById(R.id.tv_debug_lang_tips);
        assertEquals("Debug words are shown. Back to release", tips.getText().toString());
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        assertEquals(Arrays.asList("onLanguageSaved", "onDebugSwitchChanged", true, "onWordsGetClick",
                "onWordsLookClick", "onReleaseClick"), calls);
    }

    @Test
    public void savedLanguageRoundTripAndAutoFlag() {
        languages();
        list.getChildAt(2).performClick();
        assertFalse(StorageHelper.getBooleanValue("saved_language_is_auto", true));
        languages();
        assertTrue(!checked(1) && checked(2));
        list.getChildAt(1).performClick();
        assertTrue(StorageHelper.getBooleanValue("saved_language_is_auto", false));
        languages();
        assertTrue(checked(1));
        // Each language tap reports onLanguageSaved with no arguments.
        assertEquals(Arrays.asList("onLanguageSaved", "onLanguageSaved"), calls);
    }

    private final ImagePickerManager module = new ImagePickerManager(activity, android.R.style.Theme_Material_Light_Dialog);

    /**
     * Creates and shows an action sheet with a recording callback, then idles the main looper so
     * its rows exist.
     */
    private ActionSheetDialog sheet(JavaOnlyMap options) {
        ActionSheetDialog dialog = UI.createDialog(module, options, recorder(UI.OnAction.class));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Taps the given row through the ListView's item-click path and returns that row's text view.
     */
    private static TextView row(ActionSheetDialog dialog, int row) {
        ListView rows = dialog.findViewById(R.id.lv_action_sheet);
        rows.performItemClick(rows.getChildAt(row), row, row);
        return (TextView) rows.getChildAt(row);
    }

    @Test
    public void sheetRowsCancelAndBackReachTheirCallbacks() {
        JavaOnlyMap options = JavaOnlyMap.of("title", "Avatar", "takePhotoButtonTitle", "Camera",
                "chooseFromLibraryButtonTitle", "Album", "cancelButtonTitle", "Close");
        ActionSheetDialog dialog = sheet(options);
        assertEquals("Avatar", ((TextView) dialog.findViewById(R.id.tv_action_sheet_title)).getText());
        assertEquals("Camera", row(dialog, 0).getText());
        // Picking a row dismisses the sheet, so each later check opens a new one.
        assertFalse(dialog.isShowing());
        assertEquals("Album", row(sheet(options), 1).getText());
        Button cancel = sheet(options).findViewById(R.id.btn_action_sheet_cancel);
        assertEquals("Close", cancel.getText());
        cancel.performClick();
        // A back press reports the same cancel callback as the cancel button.
        sheet(options).onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onPhotoSelected", module, "onLibrarySelected", module,
                "onCancelSelected", module, "onCancelSelected", module), calls);
    }

    @Test
    public void sheetPassesOtherValuesAsOptions() {
        JavaOnlyMap options = JavaOnlyMap.of("customButtons", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "crop", "title", "Crop"), JavaOnlyMap.of("name", "cancel", "title", "No")));
        row(sheet(options), 0);
        row(sheet(options), 1);
        assertEquals(Arrays.asList("onOptionSelected", module, "crop", "onCancelSelected", module), calls);
    }

    /**
     * Fills every field so the same wrapper can bind as a card, a group title or an empty state,
     * whatever its type.
     */
    private static SmartSceneBeanWrapper item(int type, String text) {
        SmartSceneBeanWrapper wrapper = new SmartSceneBeanWrapper(type);
        wrapper.setSceneBean(new SmartSceneBean(text, true));
        wrapper.setGroupTitle(text);
        wrapper.setEmpty(text, R.drawable.multilingual_check);
        return wrapper;
    }

    /**
     * A two-column grid whose span lookup comes from the adapter, so some item types take both
     * columns.
     */
    private void scenes(SmartSceneBeanWrapper... items) {
        SceneListAdapter adapter = new SceneListAdapter(activity);
        adapter.setClickListener(recorder(SceneListAdapter.ManualAndSmartClickListener.class));
        adapter.setScenes(Arrays.asList(items));
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        grid.setSpanSizeLookup(adapter.getSpanSizeLookup());
        show(grid, adapter);
    }

    @Test
    public void sceneListShowsCardsEmptyAndTitlesInSpansAndReportsCardClicks() {
        SmartSceneBeanWrapper away = item(2, "Movie night"), night = item(16, "Night");
        // Types 49 and 50 render as group titles, and 1 and 2 as half-width cards (child 2 starts
        // at x 150, the second column). Type 16 spans the full 300 width, and type 32 is an empty
        // state 310 high.
        scenes(item(49, "Manual"), item(1, "Home"), away, item(50, "Smart"), night, item(32, "None"));
        assertEquals("Manual", text(0, R.id.tv_group_title));
        assertEquals(150, list.getChildAt(2).getLeft());
        assertEquals(300, list.getChildAt(4).getWidth());
        assertEquals("None", text(5, R.id.tv_no_scene));
        assertEquals(310, list.getChildAt(5).getHeight());
        // Child 0 of the card holds its text and child 1 holds its two buttons.
        ViewGroup card = (ViewGroup) list.getChildAt(2), buttons = (ViewGroup) card.getChildAt(1);
        assertEquals(1, ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getLineCount());
        card.performClick();
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(1).performClick();
        ((ViewGroup) ((ViewGroup) list.getChildAt(4)).getChildAt(0)).getChildAt(1).performClick();
        SmartSceneBean a = away.getSceneBean();
        // Each click reports the bean and its adapter position: 2 for the card and 4 for the
        // full-width item's switch.
        assertEquals(Arrays.asList("onSceneClick", a, 2, "onSceneEdit", a, 2, "onSceneDelete", a, 2,
                "onSceneSwitch", night.getSceneBean(), 4), calls);
    }

    @Test
    public void unknownSceneTypeGetsUnboundHalfWidthTitleAndSoleEmptyStateFills() {
        scenes(item(7, "Odd"), item(1, "Home"));
        assertEquals("", text(0, R.id.tv_group_title));
        assertEquals(150, list.getChildAt(0).getWidth());
        scenes(item(33, "None"));
        assertEquals(1000, list.getChildAt(0).getHeight());
    }

    /**
     * Lays out count plain views 40 high (90 wide in a grid, otherwise full width), adds the
     * decoration, lays out again and draws the list into a 300 by 1000 bitmap.
     */
    private Bitmap decorated(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration, int count) {
        int width = manager instanceof GridLayoutManager ? 90 : ViewGroup.LayoutParams.MATCH_PARENT;
        show(manager, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(activity);
                view.setLayoutParams(new RecyclerView.LayoutParams(width, 40));
                return new RecyclerView.ViewHolder(view) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return count; }
        }).addItemDecoration(decoration);
        layout();
        Bitmap bitmap = Bitmap.createBitmap(300, 1000, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Asks the decoration directly for the offsets of an already laid-out child.
     */
    private Rect offsets(GridDividerDecoration decoration, int child) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, list.getChildAt(child), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void dividersOffsetAndDraw() {
        Bitmap drawn = decorated(new LinearLayoutManager(activity), new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL), 3);
        // The default divider adds 5 pixels under each row: the second row's top is 40 + 5 = 45,
        // and pixel row 42 falls inside the first divider.
        assertEquals(45, list.getChildAt(1).getTop());
        assertNotEquals(0, Color.alpha(drawn.getPixel(150, 42)));
        GridDividerDecoration.Builder builder = new GridDividerDecoration.Builder(activity).setDividerSize(6);
        builder.horizontalColor = Color.RED;
        builder.verticalColor = Color.BLUE;
        GridDividerDecoration grid = builder.build();
        drawn = decorated(new GridLayoutManager(activity, 3), grid, 7);
        // In a 3-column grid with 6-pixel dividers, each cell gives up 6 × 2 / 3 = 4 pixels.
        // Column 0 gets left 0 and right 4, and the middle child 1 gets 2 and 2, plus 6 below.
        assertEquals(new Rect(2, 0, 2, 6), offsets(grid, 1));
        // Red is read at y 42, between the 40-high row and its 6-pixel divider. Blue is read at x
        // 92, just right of the 90-wide first cell.
        assertEquals(Color.RED, drawn.getPixel(30, 42));
        assertEquals(Color.BLUE, drawn.getPixel(92, 20));
    }

    @Test
    public void gridOffsetsWithHeaderStartAfterIt() {
        GridDividerDecoration grid = new GridDividerDecoration.Builder(activity).setDividerSize(9).build();
        // With a header, position 0 gets no offsets and columns count from position 1. Child 1 is
        // therefore column 0 (right 9 × 2 / 3 = 6), and child 6 is column 2 (left 6).
        // hideLastDivider removes the bottom offset of the last row.
        grid.config.hasHeader = true;
        grid.config.hideLastDivider = true;
        decorated(new GridLayoutManager(activity, 3), grid, 7);
        assertEquals(new Rect(), offsets(grid, 0));
        assertEquals(new Rect(0, 0, 6, 9), offsets(grid, 1));
        assertEquals(new Rect(6, 0, 0, 0), offsets(grid, 6));
    }
}
