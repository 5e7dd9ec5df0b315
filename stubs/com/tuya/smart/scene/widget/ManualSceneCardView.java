package com.tuya.smart.scene.widget;

import android.content.Context;

import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;

/**
 * Stand-in for the maker's manual scene card: reports click, edit and delete.
 */
public class ManualSceneCardView extends SceneCardView {

    public ManualSceneCardView(Context context) {
        super(context, 0xFFDCE8F8);
    }

    public void setOnManualClickListener(OnManualClickListener listener) {
        this.listener = listener;
    }
}
