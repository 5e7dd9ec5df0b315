/*
 * Enumerates configuration failures, each pairing a numeric code with a title and a subtitle
 * string; codes 1 to 7 are distinct small numbers, while TIMEOUT and OTHER use Int.MAX_VALUE and
 * one below it so they stay apart from them.
 */
package unnamed

/**
 * Every string is fetched when the enum is first loaded, so each constant keeps the text from that
 * moment; an empty subDesc means no subtitle.
 */
enum class ConfigErrorCode(val errorCode: Int,val desc: String,val subDesc: String) {
    FORM_ERROR(1, ResourceUtils.getString(R.string.config_ble_wifi_form_error),""),
    NOT_FOUND_ROUTER(2, ResourceUtils.getString(R.string.config_ble_wifi_not_found_router),ResourceUtils.getString(R.string.config_ble_wifi_not_found_router_sub_title)),
    WIFI_PASSWORD_ERROR(3, ResourceUtils.getString(R.string.config_ble_wifi_wifi_password_error),""),
    CANNOT_NOT_CONNECT_ROUTER(4, ResourceUtils.getString(R.string.config_ble_wifi_connot_connect_router),ResourceUtils.getString(R.string.config_ble_wifi_other_sub_title)),
    DHCP_DISPATCH_FAIL(5, ResourceUtils.getString(R.string.config_ble_wifi_dhcp_dispatch_fail),ResourceUtils.getString(R.string.config_ble_wifi_other_sub_title)),
    CONNOT_NOT_CONNECT_CLOUDY(6, ResourceUtils.getString(R.string.config_ble_wifi_connot_connect_cloudy),ResourceUtils.getString(R.string.config_ble_wifi_other_sub_title)),
    SUB_DEV_OVER_LIMIT(7, ResourceUtils.getString(R.string.current_sub_devices_over_the_limit),""),
    TIMEOUT(Int.MAX_VALUE,ResourceUtils.getString(R.string.config_connect_fail_title) ,ResourceUtils.getString(R.string.config_ble_wifi_other_sub_title)),
    OTHER(Int.MAX_VALUE-1,ResourceUtils.getString(R.string.config_connect_fail_title),ResourceUtils.getString(R.string.config_ble_wifi_other_sub_title))
}
