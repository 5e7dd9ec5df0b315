/*
 * Robolectric tests for the pairing-video screens: the home tab activity's video list, the player
 * activity, the presenter that picks what to play, and the list adapter. The list is expected to
 * hold three rows, in order: a bundled raw video, an online URL, and a product id that needs a
 * cloud lookup. The played URL is read from the url extra of the intent that starts
 * ConfigPlayVideoActivity. The cloud lookup test points cloud.url at a MockWebServer and checks
 * both the request sent and the toast shown for each failure.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.tuya.smart.api.tab.HomeTabActivity
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity
import com.tuya.smart.deviceconfig.page.bean.ConfigVideoBean
import com.tuya.smart.deviceconfig.page.contract.IConfigVideoView
import com.tuya.smart.deviceconfig.page.view.ConfigVideoListAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConfigVideoTest {

    /**
     * Finds a view and throws a NullPointerException if the id is absent; the Activity form
     * searches the window's decor view.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> Activity.v(id: Int): T = window.decorView.v(id)

    /**
     * HomeTabActivity started with no extras; the tests expect it to open on the video tab.
     */
    private fun host(): HomeTabActivity = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out, so a missing row fails
     * at !!.
     */
    private fun row(activity: Activity, position: Int) =
        activity.v<RecyclerView>(R.id.rv_config_video).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Pops the next started-activity intent, so each call consumes one. Null means nothing was
     * started since the last call.
     */
    private fun playedUrl(activity: Activity): String? {
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(ConfigPlayVideoActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("url")
    }

    @Test
    fun launcherShowsVideoTabAndRowPlaysUrl() {
        val activity = host()
        val title = activity.v<TextView>(R.id.tv_tab_title)
        assertEquals("Videos", title.text.toString())
        // The shown tab is selected, so its title takes the selected colour from the tab's
        // ColorStateList.
        assertEquals(activity.getColor(R.color.tab_title_selected), title.currentTextColor)
        assertEquals("Pairing videos", activity.v<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(3, activity.v<RecyclerView>(R.id.rv_config_video).adapter!!.itemCount)
        assertEquals("AP pairing (online)", row(activity, 1).v<TextView>(R.id.tv_config_video_item).text)
        row(activity, 1).performClick()
        assertEquals("https://example.com/videos/ap_pairing.mp4", playedUrl(activity))
        row(activity, 0).performClick()
        // A raw-resource row plays an android.resource URI built from the package name and the raw
        // name.
        assertEquals("android.resource://unnamed.app/raw/config_video_wifi", playedUrl(activity))
    }

    @Test
    fun playerPlaysUrlAndTurnsWithSensor() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!
        // An accelerometer is added before the player starts, so the player has a sensor to listen
        // to.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConfigPlayVideoActivity.start(caller, "http://v/ez.mp4", null)
        val player = Robolectric.buildActivity(ConfigPlayVideoActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The VideoView is expected as the first child of the first child of the content frame.
        val videoView = (player.v<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as VideoView
        assertEquals("http://v/ez.mp4", shadowOf(videoView).videoURIString)
        // Gravity of +9.8 on x must give landscape and -9.8 must give reverse landscape, with y
        // and z at zero.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.8f, 0f, 0f)).build())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(-9.8f, 0f, 0f)).build())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, player.requestedOrientation)
    }

    @Test
    fun uriBeatsUrlBeatsPidAndEmptyBeanIsAnError() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val errors = mutableListOf<String>()
        val presenter = ConfigVideoPresenter(activity, object : IConfigVideoView {
            override fun showError(errMsg: String) { errors.add(errMsg) }
        })
        // The JSON uses unquoted keys and single quotes, which fastjson accepts.
        fun bean(json: String) = JSON.parseObject(json, ConfigVideoBean::class.java)
        // videoUri wins over videoUrl, which wins over videoPid. A bean with none reports "Data is
        // empty" and starts nothing.
        presenter.playVideo(bean("{videoUri:'raw/a',videoUrl:'http://v/b',videoPid:'p'}"), activity.window.decorView)
        assertEquals("android.resource://unnamed.app/raw/a", playedUrl(activity))
        presenter.playVideo(bean("{videoUrl:'http://v/b',videoPid:'p'}"), activity.window.decorView)
        assertEquals("http://v/b", playedUrl(activity))
        presenter.playVideo(bean("{}"), activity.window.decorView)
        assertEquals(listOf("Data is empty"), errors)
        assertNull(playedUrl(activity))
    }

    @Test
    fun pidRowAsksTheCloudAndErrorsToast() {
        val server = MockWebServer()
        server.start()
        System.setProperty("cloud.url", server.url("/api").toString())
        try {
            val activity = host()
            // Queues one response, taps the product-id row, then idles up to 101 rounds with 20 ms
            // sleeps, about two seconds, until done() holds.
            fun reply(body: String, done: () -> Boolean) {
                server.enqueue(MockResponse().setBody(body))
                row(activity, 2).performClick()
                for (i in 0..100) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (done()) break
                    Thread.sleep(20)
                }
            }
            var url: String? = null
            // apVideoUrl is empty here, and the expected pick is ezVideoUrl.
            reply("{success:true,result:{display:{apVideoUrl:'',ezVideoUrl:'http://v/ez',qrVideoUrl:'http://v/qr'}}}") {
                // The URL is kept from inside the wait because playedUrl consumes the intent.
                playedUrl(activity)?.also { url = it } != null
            }
            assertEquals("http://v/ez", url)
            // The request from the first tap: its JSON body names the API in a, the version in v
            // and the query in postData.
            val request = JSON.parseObject(server.takeRequest().body.readUtf8())
            assertEquals("tuya.m.category.level.third", request.getString("a"))
            assertEquals("1.0", request.getString("v"))
            assertEquals(JSON.parseObject("{type:1,pid:'smartplug01'}"), request.getJSONObject("postData"))
            // Each failure must show a toast: the server's errorMsg, a fixed text for a null
            // result, and the message of Kotlin's first(predicate) exception for a display with no
            // URLs.
            for ((body, toast) in listOf(
                "{success:false,errorCode:'NO_PID',errorMsg:'unknown product'}" to "unknown product",
                "{success:true,result:null}" to "data is null",
                "{success:true,result:{display:{}}}" to "Collection contains no element matching the predicate.")) {
                // Cleared so the wait below sees only this round's toast.
                ShadowToast.reset()
                reply(body) { ShadowToast.getTextOfLatestToast() != null }
                assertEquals(toast, ShadowToast.getTextOfLatestToast())
            }
            // None of the failures started the player.
            assertNull(playedUrl(activity))
        } finally {
            // This class has no tearDown, so cloud.url is cleared here.
            System.clearProperty("cloud.url")
            server.shutdown()
        }
    }

    @Test
    fun malformedResourceNameLeavesThatPartUnset() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The first bean's icon name lacks the R. prefix while its text and background names are
        // well formed. The second has a text name with no matching resource and a bare background
        // name.
        val beans = JSON.parseArray("[{videoIconId:'drawable.config_video_icon',videoTextId:'R.string.config_video_url'," +
                "videoBackgroundId:'R.drawable.config_video_bg_url'},{videoTextId:'R.string.missing',videoBackgroundId:'bg'}]",
                ConfigVideoBean::class.java)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = ConfigVideoListAdapter(activity, beans)
        // Laying the list out by hand makes it bind its rows without an attached window.
        list.layout(0, 0, 360, 640)
        val item = list.getChildAt(0)
        // A malformed name leaves only that part unset: no icon, while the text and background
        // still apply.
        assertNull(item.v<ImageView>(R.id.iv_config_video_item).drawable)
        assertEquals("AP pairing (online)", item.v<TextView>(R.id.tv_config_video_item).text)
        assertTrue(item.background != null)
        // A string name with no matching resource leaves the text empty instead of failing the
        // bind.
        assertEquals("", list.getChildAt(1).v<TextView>(R.id.tv_config_video_item).text.toString())
    }
}
