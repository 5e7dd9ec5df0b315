/*
 * Exposes the video-config page as a tab widget by passing view, fragment and selection callbacks
 * to one owned ConfigVideoPageServiceImpl.
 */
package com.tuya.smart.deviceconfig.page

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.tuya.smart.api.tab.BaseTabWidget

/**
 * TabWidget external entry
 */
class ConfigVideoTabGetter : BaseTabWidget() {
    private val pageService = ConfigVideoPageServiceImpl()

    override fun createTabView(context: Context): View {
        // The non-null assertion throws if the service returns null.
        return pageService.createTabView(context)!!
    }

    override fun getFragment(): Fragment {
        return pageService.getFragment()
    }

    override fun onTabSelected() {
        // getFragment hands back the service's cached fragment, so both hooks receive the same
        // instance.
        pageService.onTabSelected(getFragment())
    }

    override fun onTabUnselected() {
        pageService.onTabUnselected(getFragment())
    }
}
