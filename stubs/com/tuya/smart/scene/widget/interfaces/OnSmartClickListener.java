package com.tuya.smart.scene.widget.interfaces;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * Stand-in for the maker's automation card listener.
 */
public interface OnSmartClickListener extends OnManualClickListener {

    void onSceneSwitch(SmartSceneBean smartSceneBean, int position);
}
