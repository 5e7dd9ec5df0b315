package com.tuya.smart.deviceconfig.base.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.tuya.smart.deviceconfig.viewutil.VideoPlayView
import com.tuya.smart.deviceconfig.viewutil.VideoPlayerScreenRotateHandle

/**
 * Full-screen player for the "url" extra; the screen follows the sensor to either landscape side.
 */
class ConfigPlayVideoActivity : FragmentActivity() {

    companion object {
        /**
         * Opens the player, growing out of [view] when one is given.
         */
        fun start(activity: Activity?, url: String?, view: View?) {
            activity ?: return
            val intent = Intent(activity, ConfigPlayVideoActivity::class.java).putExtra("url", url)
            val options = view?.let { ActivityOptions.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle() }
            activity.startActivity(intent, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playView = VideoPlayView(this)
        setContentView(playView)
        lifecycle.addObserver(VideoPlayerScreenRotateHandle(this, playView))
        playView.play(intent.getStringExtra("url"))
    }
}
