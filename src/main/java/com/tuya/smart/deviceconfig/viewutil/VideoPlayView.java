package com.tuya.smart.deviceconfig.viewutil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one video with the platform controls; its activity can be turned to either landscape side.
 */
public class VideoPlayView extends FrameLayout {

    private final VideoView videoView;

    public VideoPlayView(Context context) {
        super(context);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * 0 turns the screen to landscape, 1 to reverse landscape.
     */
    public void changeScreenOrientation(int side) {
        ((Activity) getContext()).setRequestedOrientation(side == 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
}
