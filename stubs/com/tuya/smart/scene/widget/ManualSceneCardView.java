package com.tuya.smart.scene.widget;

import android.content.Context;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;

/**
 * Stand-in for the maker's manual scene card: reports click, edit and delete.
 */
public class ManualSceneCardView extends SceneCardView {

    private OnManualClickListener listener;

    public ManualSceneCardView(Context context) {
        super(context, 0xFFDCE8F8);
    }

    public void setOnManualClickListener(OnManualClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onClick(SmartSceneBean bean, int position) {
        if (listener != null) {
            listener.onSceneClick(bean, position);
        }
    }

    @Override
    void onEdit(SmartSceneBean bean, int position) {
        if (listener != null) {
            listener.onSceneEdit(bean, position);
        }
    }

    @Override
    void onDelete(SmartSceneBean bean, int position) {
        if (listener != null) {
            listener.onSceneDelete(bean, position);
        }
    }
}
