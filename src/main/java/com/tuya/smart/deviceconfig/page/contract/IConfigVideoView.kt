package com.tuya.smart.deviceconfig.page.contract

/**
 * Config video page view
 */
interface IConfigVideoView {
    fun showError(errMsg: String)
}
