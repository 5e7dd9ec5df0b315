package com.tuya.smart.scene.widget;

import android.content.Context;
import android.widget.Switch;

import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.widget.interfaces.OnSmartClickListener;

/**
 * Stand-in for the maker's automation card: click, edit, delete and a switch showing whether the
 * scene is enabled; a tap on it reports onSceneSwitch.
 */
public class SmartSceneCardView extends SceneCardView {

    private final Switch enabledSwitch;

    public SmartSceneCardView(Context context) {
        super(context, 0xFFDDF3E2);
        enabledSwitch = new Switch(context);
        enabledSwitch.setOnClickListener(v -> {
            if (listener != null) {
                ((OnSmartClickListener) listener).onSceneSwitch(scene, position());
            }
        });
        titleRow.addView(enabledSwitch);
    }

    @Override
    public void setData(SmartSceneBeanWrapper data) {
        super.setData(data);
        enabledSwitch.setChecked(scene.isEnabled());
    }

    public void setOnSmartClickListener(OnSmartClickListener listener) {
        this.listener = listener;
    }
}
