/*
 * Turns a React Native options map into two parallel lists, row labels and row values, plus the
 * cancel button's text. fromMap adds the photo row first, then the library row, then one row per
 * custom button in array order, so index i of getItems() and getValues() describes the same row. A
 * row is added only when its key holds a non-null value. When cancelButtonTitle is absent or null,
 * the cancel text falls back to the picker_cancel string.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker sheet's rows (texts and values) and cancel button, read from the options map:
 * takePhotoButtonTitle ("photo"), chooseFromLibraryButtonTitle ("library"), customButtons
 * [{name, title}] (value = name), cancelButtonTitle.
 */
public class PickerOptions {

    public final Button cancelButton = new Button();
    private final List<String> items = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public static class Button {
        public String text;
    }

    public static PickerOptions fromMap(ReadableMap options) {
        PickerOptions parsed = new PickerOptions();
        parsed.addRow(options, "takePhotoButtonTitle", "photo");
        parsed.addRow(options, "chooseFromLibraryButtonTitle", "library");
        if (ReadableMapUtils.hasKey(options, "customButtons")) {
            ReadableArray buttons = options.getArray("customButtons");
            for (int i = 0; i < buttons.size(); i++) {
                ReadableMap button = buttons.getMap(i);
                parsed.items.add(button.getString("title"));
                parsed.values.add(button.getString("name"));
            }
        }
        // Example: {takePhotoButtonTitle:"Camera", customButtons:[{name:"x", title:"X"}]} gives
        // items [Camera, X], values [photo, x] and the default cancel text.
        parsed.cancelButton.text = ReadableMapUtils.hasKey(options, "cancelButtonTitle")
                ? options.getString("cancelButtonTitle") : ResourceUtils.getString(R.string.picker_cancel);
        return parsed;
    }

    private void addRow(ReadableMap options, String key, String value) {
        if (ReadableMapUtils.hasKey(options, key)) {
            items.add(options.getString(key));
            values.add(value);
        }
    }

    public List<String> getItems() {
        return items;
    }

    public List<String> getValues() {
        return values;
    }
}
