package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the UI kit's animated check box: a box that toggles on tap, pops when animated, tells its listener. */
public class CheckBoxWithAnim extends View {

    private boolean checked;
    private OnCheckedChangeListener listener;

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFC8CDD2);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setBackgroundColor(checked ? 0xFF1989FA : 0xFFC8CDD2);
        if (animate) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxWithAnim compoundButton, boolean checked);
    }
}
