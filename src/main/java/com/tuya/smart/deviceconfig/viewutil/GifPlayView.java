/*
 * An ImageView that starts its drawable's animation on request. setSource only loads the drawable,
 * so play has to follow it.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an animation drawable and plays it.
 */
public class GifPlayView extends ImageView {

    public GifPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(int drawableRes) {
        setImageResource(drawableRes);
    }

    public void play() {
        // A drawable that isn't animated, or an empty view, is left still.
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
