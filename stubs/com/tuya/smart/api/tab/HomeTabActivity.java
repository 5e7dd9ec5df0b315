package com.tuya.smart.api.tab;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the maker's home tab host: loads the tab widgets registered as application meta-data
 * "tab.widget.*" (value = class name), shows their views in a bottom bar and the selected one's fragment.
 */
public class HomeTabActivity extends FragmentActivity {

    private final List<BaseTabWidget> widgets = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private int selected = -1;
    private int contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        contentId = View.generateViewId();
        content.setId(contentId);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar, -1, -2);
        for (String name : widgetClasses()) {
            try {
                BaseTabWidget widget = (BaseTabWidget) Class.forName(name).newInstance();
                View view = widget.createTabView(this);
                final int index = widgets.size();
                view.setOnClickListener(v -> select(index));
                bar.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
                widgets.add(widget);
                tabViews.add(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("tab widget " + name, e);
            }
        }
        setContentView(root);
        if (!widgets.isEmpty()) {
            select(0);
        }
    }

    private Iterable<String> widgetClasses() {
        TreeMap<String, String> names = new TreeMap<>();
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    if (key.startsWith("tab.widget.")) {
                        names.put(key, meta.getString(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return names.values();
    }

    public void select(int index) {
        if (index == selected) {
            return;
        }
        if (selected >= 0) {
            tabViews.get(selected).setSelected(false);
            widgets.get(selected).onTabUnselected();
        }
        selected = index;
        tabViews.get(index).setSelected(true);
        getSupportFragmentManager().beginTransaction().replace(contentId, widgets.get(index).getFragment()).commitNow();
        widgets.get(index).onTabSelected();
    }
}
