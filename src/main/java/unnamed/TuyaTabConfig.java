/*
 * One shared instance supplies the tab title colours from colour resources and builds tab item
 * views. Each TabItemUi inflates the tab layout and sets its icon and title colour as state lists
 * keyed on state_selected. Selecting the item's content view then switches both icon and colour
 * with no further calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shared look of the home tabs; an item shows its selected icon and colour while its view is selected.
 */
public class TuyaTabConfig {

    private static final TuyaTabConfig INSTANCE = new TuyaTabConfig();

    public static TuyaTabConfig getInstance() {
        return INSTANCE;
    }

    public TabItemUi createTabItemUi(Context context) {
        return new TabItemUi(context);
    }

    public int getNormalTitleColor() {
        return AppContextProvider.getAppContext().getColor(R.color.tab_title_normal);
    }

    public int getSelectedTitleColor() {
        return AppContextProvider.getAppContext().getColor(R.color.tab_title_selected);
    }

    public static class TabItemUi {
        private final View contentView;
        private final ImageView iconView;
        private final TextView titleView;

        TabItemUi(Context context) {
            // Because the layout is inflated with a null root, the caller must add
            // getContentView() to a parent, and layout params from the XML root are not applied.
            contentView = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
            iconView = contentView.findViewById(R.id.iv_tab_icon);
            titleView = contentView.findViewById(R.id.tv_tab_title);
        }

        public void setTitle(int resId) {
            titleView.setText(resId);
        }

        public void setIconResource(int normal, int selected) {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, contentView.getContext().getDrawable(selected));
            // The empty state set matches every state, and a state list uses its first match, so
            // this entry must come after the selected one.
            icon.addState(new int[0], contentView.getContext().getDrawable(normal));
            iconView.setImageDrawable(icon);
        }

        /**
         * The same order applies here: the selected colour comes first and the empty state set is
         * the fallback.
         */
        public void setTitleColor(int normal, int selected) {
            titleView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
        }

        public View getContentView() {
            return contentView;
        }
    }
}
