package com.tuya.smart.deviceconfig.page.bean

/**
 * One row of the config video list: what to play (uri, url or pid) and its "R.type.name" resources
 */
class ConfigVideoBean {
    var videoUri: String? = null
    var videoUrl: String? = null
    var videoPid: String? = null
    var videoIconId: String? = null
    var videoTextId: String? = null
    var videoBackgroundId: String? = null
}
