/*
 * Builds the video-config tab's item view and creates one ConfigVideoFragment on first request.
 * The fragment is cached, so every getFragment call after that returns the same instance.
 */
package com.tuya.smart.deviceconfig.page

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.tuya.smart.deviceconfig.page.fragment.ConfigVideoFragment

import unnamed.R
import unnamed.TuyaTabConfig

/**
 * Service implementation
 */
class ConfigVideoPageServiceImpl : AbsConfigVideoPageService() {
    private var fragment: ConfigVideoFragment? = null
    /**
     * Returns the content view of a tab item styled with this tab's title, normal/selected icons
     * and the shared normal/selected title colours.
     */
    override fun createTabView(context: Context?): View? {
        return TuyaTabConfig.getInstance().createTabItemUi(context).apply {
            this.setTitle(R.string.ty_home_nav_video)
            this.setIconResource(
                R.drawable.tab_config_normal,
                R.drawable.tab_config_selected
            )
            this.setTitleColor(
                TuyaTabConfig.getInstance().getNormalTitleColor(),
                TuyaTabConfig.getInstance().getSelectedTitleColor()
            )
        }.contentView
    }

    override fun getFragment(): Fragment {
        // Creates and stores the fragment on first call; later calls reuse the stored one.
        return fragment ?: ConfigVideoFragment.newInstance().also { fragment = it }
    }
}
