/*
 * Abstract page service adding no-op tab selection hooks that subclasses may override; each hook
 * receives the fragment or null.
 */
package com.tuya.smart.deviceconfig.page

import androidx.fragment.app.Fragment

import unnamed.BasePageService

/**
 * Service interface
 */
abstract class AbsConfigVideoPageService : BasePageService() {
    open fun onTabSelected(fragment: Fragment?){

    }
    open fun onTabUnselected(fragment: Fragment?){

    }

}
