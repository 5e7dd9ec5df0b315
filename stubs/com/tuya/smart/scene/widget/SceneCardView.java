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
 * Stand-in for the maker's scene card base: the scene's name (tap = click), Edit and Delete.
 */
abstract class SceneCardView extends LinearLayout {

    protected SmartSceneBean scene;
    protected OnManualClickListener listener;
    private final TextView nameView;

    SceneCardView(Context context, int color) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(color);
        nameView = new TextView(context);
        nameView.setTextColor(0xFF222222);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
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
        button.setOnClickListener(listener);
        addView(button);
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
