package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;
import com.tuya.smart.rnplugin.imagepickermanager.utils.UI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

    private final List<String> calls = new ArrayList<>();
    private ImagePickerManager module;

    private ActionSheetDialog open(JavaOnlyMap options) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new ImagePickerManager(activity, android.R.style.Theme_Material_Light_Dialog);
        ActionSheetDialog dialog = UI.createDialog(module, options, new UI.OnAction() {
            public void onPhotoSelected(ImagePickerManager m) { calls.add("photo" + (m == module)); }
            public void onOptionSelected(ImagePickerManager m, String path) { calls.add("option " + path); }
            public void onLibrarySelected(ImagePickerManager m) { calls.add("library"); }
            public void onCancelSelected(ImagePickerManager m) { calls.add("cancel"); }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void tapRow(ActionSheetDialog dialog, int row) {
        ListView rows = dialog.findViewById(R.id.lv_action_sheet);
        rows.performItemClick(rows.getChildAt(row), row, row);
    }

    @Test
    public void rowsCancelAndBackReachTheirCallbacks() {
        JavaOnlyMap options = JavaOnlyMap.of("title", "Avatar", "takePhotoButtonTitle", "Camera",
                "chooseFromLibraryButtonTitle", "Album", "cancelButtonTitle", "Close");
        ActionSheetDialog dialog = open(options);
        assertEquals("Avatar", ((TextView) dialog.findViewById(R.id.tv_action_sheet_title)).getText().toString());
        ListView rows = dialog.findViewById(R.id.lv_action_sheet);
        assertEquals("Album", ((TextView) rows.getChildAt(1)).getText().toString());
        tapRow(dialog, 0);
        assertFalse(dialog.isShowing());
        tapRow(open(options), 1);
        TextView cancel = open(options).findViewById(R.id.btn_action_sheet_cancel);
        assertEquals("Close", cancel.getText().toString());
        cancel.performClick();
        open(options).onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("phototrue", "library", "cancel", "cancel"), calls);
    }

    @Test
    public void otherValuesArePassedAsOptions() {
        JavaOnlyMap options = JavaOnlyMap.of("customButtons", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "crop", "title", "Crop"), JavaOnlyMap.of("name", "cancel", "title", "No")));
        ActionSheetDialog dialog = open(options);
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.btn_action_sheet_cancel)).getText().toString());
        tapRow(dialog, 0);
        tapRow(open(options), 1);
        assertEquals(Arrays.asList("option crop", "cancel"), calls);
    }
}
