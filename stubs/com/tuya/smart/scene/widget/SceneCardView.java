package com.tuya.smart.scene.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;

/**
 * Stand-in for the maker's scene card base: the scene's name (tap = click) above Edit and Delete.
 */
abstract class SceneCardView extends LinearLayout {

    protected SmartSceneBean scene;
    protected OnManualClickListener listener;
    /** The name's line, above the buttons; the smart card adds its switch to it. */
    protected final LinearLayout titleRow;
    private final TextView nameView;
    private final LinearLayout buttons;

    SceneCardView(Context context, int color) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(color);
        titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(0xFF222222);
        titleRow.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleRow);
        buttons = new LinearLayout(context);
        addView(buttons);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onSceneClick(scene, position());
            }
        });
        addButton("Edit", v -> {
            if (listener != null) {
                listener.onSceneEdit(scene, position());
            }
        });
        addButton("Delete", v -> {
            if (listener != null) {
                listener.onSceneDelete(scene, position());
            }
        });
    }

    protected void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(listener);
        buttons.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(SmartSceneBeanWrapper data) {
        scene = data.getSceneBean();
        nameView.setText(scene.getName());
    }

    /** The card's adapter position in its RecyclerView, -1 elsewhere. */
    protected int position() {
        ViewParent parent = getParent();
        return parent instanceof RecyclerView ? ((RecyclerView) parent).getChildAdapterPosition(this) : -1;
    }
}
