/*
 * Lifecycle observer that watches device orientation while its owner is started. When the phone is
 * turned sideways, it tells a video player view to switch its screen orientation.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class VideoPlayerScreenRotateHandle implements LifecycleObserver {
    private VideoPlayView playView;
    private OrientationEventListener orientationListener;

    /**
     * Prevents the listener from being enabled twice when start is called repeatedly.
     */
    private boolean started = false;

    /**
     * With a null context or view, the constructor returns before creating the listener. The
     * listener is built on the application context.
     */
    public VideoPlayerScreenRotateHandle(Context context, VideoPlayView playView) {
        if (context == null || playView == null) {
            return;
        }
        this.playView = playView;
        orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // This check reads the captured constructor argument, not the field.
                if (playView == null) {
                    return;
                }
                // Device held roughly in landscape: 230..300 on one side, 55..120 on the other
                if (orientation >= 230 && orientation <= 300) {
                    // An angle of 270 maps to code 0 and an angle of 90 maps to code 1; angles
                    // outside both ranges, such as 0 or 180, leave the player unchanged.
                    playView.changeScreenOrientation(0);
                } else if (orientation >= 55 && orientation <= 120) {
                    playView.changeScreenOrientation(1);
                }
            }
        };
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void start() {
        if (!started) {
            orientationListener.enable();
            started = true;
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void stop() {
        orientationListener.disable();
        started = false;
    }
}
