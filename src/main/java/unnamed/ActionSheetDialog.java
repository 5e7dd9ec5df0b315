/*
 * Bottom action sheet assembled by its Builder. The setters only store values; create inflates the
 * layout, pins the window to the bottom at full width, and wires the list and the cancel button.
 * The title and adapter are read once in create, while both listeners are read from the builder
 * when a click happens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: optional title, one row per adapter item and a cancel
 * button. A row tap or the button calls its listener with this dialog; a row tap also closes it.
 */
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title;
        private ListAdapter adapter;
        private DialogInterface.OnClickListener itemListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            this.adapter = adapter;
            this.itemListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ActionSheetDialog create() {
            final ActionSheetDialog dialog = new ActionSheetDialog(context, theme);
            dialog.setContentView(R.layout.action_sheet_dialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Without a title, the title view keeps the visibility its layout gives it.
            if (title != null) {
                TextView titleView = dialog.findViewById(R.id.tv_action_sheet_title);
                titleView.setText(title);
                titleView.setVisibility(TextView.VISIBLE);
            }
            ListView listView = dialog.findViewById(R.id.lv_action_sheet);
            // A null adapter leaves the list empty, so only the cancel button is left to tap.
            listView.setAdapter(adapter);
            // The tapped row's position becomes the which argument; tapping the third row, for
            // example, calls onClick(dialog, 2) and then dismisses.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (itemListener != null) {
                    itemListener.onClick(dialog, position);
                }
                // Dismiss runs even without a listener, so any row tap closes the sheet.
                dialog.dismiss();
            });
            Button cancel = dialog.findViewById(R.id.btn_action_sheet_cancel);
            // A null text leaves the button blank.
            cancel.setText(negativeText);
            // Unlike a row tap, cancel does not dismiss. The listener has to close the dialog
            // itself, and with no listener the button does nothing.
            cancel.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
