package com.tuya.smart.scene.widget.interfaces;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * Stand-in for the maker's manual card listener.
 */
public interface OnManualClickListener {

    void onSceneClick(SmartSceneBean smartSceneBean, int position);

    void onSceneEdit(SmartSceneBean smartSceneBean, int position);

    void onSceneDelete(SmartSceneBean smartSceneBean, int position);
}
