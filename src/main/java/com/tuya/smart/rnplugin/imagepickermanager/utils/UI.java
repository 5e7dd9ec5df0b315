/*
 * Builds an action sheet from picker options sent over the React Native bridge, lists the option
 * labels, and maps a tap to one of four callbacks by the matching value string. Every click
 * handler reaches the module only through a weak reference, so a callback may receive null once
 * the module has been collected. Tapping the negative button and cancelling the dialog both end in
 * onCancelSelected.
 */
package com.tuya.smart.rnplugin.imagepickermanager.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.facebook.react.bridge.ReadableMap;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ActionSheetDialog;
import unnamed.PickerOptions;
import unnamed.PickerResources;
import unnamed.ReadableMapUtils;

public class UI {

  public static ActionSheetDialog createDialog(final ImagePickerManager module,
      final ReadableMap options, final OnAction callback) {
    Activity activity = module.getActivity();
    // Without an attached activity no dialog can be built, so callers get null and must check for
    // it.
    if (activity == null) {
      return null;
    }

    final WeakReference<ImagePickerManager> weakModule = new WeakReference<>(module);
    PickerOptions parsedOptions = PickerOptions.fromMap(options);
    // Items are the labels shown and values are the action keys; both are read by the same index,
    // so the two lists must match in order and length.
    final List<String> items = parsedOptions.getItems();
    final List<String> values = parsedOptions.getValues();

    ArrayAdapter<String> imagePickerDialogAdapter = new ArrayAdapter<>(activity, PickerResources.layout.list_item,
        items);

    ActionSheetDialog.Builder dialogBuilder = new ActionSheetDialog.Builder(activity,
        module.getDialogThemeId());

    // The title is optional, and without a "title" key the sheet shows no title.
    if (ReadableMapUtils.hasKey(options, "title")) {
      dialogBuilder.setTitle(options.getString("title"));
    }

    dialogBuilder.setAdapter(imagePickerDialogAdapter, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialogInterface, final int i) {
        ViewTrackerAgent.onClick(dialogInterface, i);
        // For example, if values is ["photo", "library", "custom"] and the third row is tapped,
        // onOptionSelected receives "custom".
        String action = values.get(i);
        switch (action) {
          case "photo":
            callback.onPhotoSelected(weakModule.get());
            break;
          case "library":
            callback.onLibrarySelected(weakModule.get());
            break;
          case "cancel":
            callback.onCancelSelected(weakModule.get());
            break;
          default:
            callback.onOptionSelected(weakModule.get(), action);
            break;
        }
      }
    });
    // The negative button's label comes from the parsed cancelButton options, and the button
    // reports a cancel just as the "cancel" value does.
    dialogBuilder.setNegativeButton(parsedOptions.cancelButton.text,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ViewTrackerAgent.onClick(dialog, which);
            callback.onCancelSelected(weakModule.get());
            dialog.dismiss();
          }
        });
    ActionSheetDialog dialog = dialogBuilder.create();

    // Back presses and other cancellations also report onCancelSelected, so they reach the same
    // callback as the cancel button.
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        callback.onCancelSelected(weakModule.get());
        dialog.dismiss();
      }
    });

    return dialog;
  }

  public interface OnAction {

    void onPhotoSelected(ImagePickerManager module);

    void onOptionSelected(ImagePickerManager module, String action);

    void onLibrarySelected(ImagePickerManager module);

    void onCancelSelected(ImagePickerManager module);
  }
}
