/*
 * Four Wi-Fi frequency drawable resource ids, ordered freq1 through freq4.
 */
package unnamed

val wifiFreqs: Array<Int> = arrayOf(
    R.drawable.config_wifi_wifi_freq1, R.drawable.config_wifi_wifi_freq2,
    R.drawable.config_wifi_wifi_freq3, R.drawable.config_wifi_wifi_freq4
)
