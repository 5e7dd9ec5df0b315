/*
 * Builds its dots from a count and marks the chosen one through each dot's selected state. The dot
 * drawable must style that state for the highlight to show.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.DensityUtils;
import unnamed.R;

/**
 * A row of one dot per step; the selected step's dot is highlighted.
 */
public class StepIndicator extends LinearLayout {

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        removeAllViews();
        // 8dp is used for each dot's width and height and for the gap before each dot after the
        // first; at density 2 that is 16px dots with 16px gaps.
        int size = DensityUtils.dp2px(getContext(), 8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.config_step_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginStart(i == 0 ? 0 : size);
            addView(dot, params);
        }
        // Rebuilding resets the highlight to the first dot; a count of 0 leaves an empty row.
        setSelected(0);
    }

    /**
     * A position outside 0 to count-1 leaves every dot unselected.
     */
    public void setSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
