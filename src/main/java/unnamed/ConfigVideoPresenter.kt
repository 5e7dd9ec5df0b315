/*
 * Decides how to play a configuration video and starts ConfigPlayVideoActivity with the chosen
 * source. playVideo tries a bundled resource, then a direct URL, then a product id; the id path
 * goes through ConfigVideoModel, whose reply returns as a handler message to handleMessage. The
 * URL and reply paths both end in playFirstVideoUrl, which picks the first non-empty URL from a
 * DeviceTypeConfigBean, and errors reach the screen through IConfigVideoView.showError.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Message
import android.view.View

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.DeviceTypeConfigBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity
import com.tuya.smart.deviceconfig.page.bean.ConfigVideoBean
import com.tuya.smart.deviceconfig.page.contract.IConfigVideoView

class ConfigVideoPresenter(
    private val context: Context,
    private val view: IConfigVideoView,
) : BasePresenter(context) {
    private val model = ConfigVideoModel(context, mHandler)
    private lateinit var actionView: View
    /**
     * Buffer of candidate URLs, cleared and rebuilt on each playFirstVideoUrl call.
     */
    private val videoUrls = mutableListOf<String>()

    fun setActionView(view: View) {
        actionView = view
    }

    fun playVideo(configVideoBean: ConfigVideoBean, view: View) {
        val videoUri = configVideoBean.videoUri
        val videoUrl = configVideoBean.videoUrl
        val videoPid = configVideoBean.videoPid
        // Sources are tried in order, so a bean with both videoUri and videoUrl plays only the
        // bundled resource; the view parameter shadows the field, hence this.view in the last
        // branch.
        if (!videoUri.isNullOrEmpty()) {
            playUri("android.resource://${context.packageName}/${videoUri}",view)
        } else if (!videoUrl.isNullOrEmpty()) {
            // Wrapping the URL as apVideoUrl lets it reuse the same selection and start path as a
            // category reply.
            val bean = DeviceTypeConfigBean()
            bean.apVideoUrl = videoUrl
            playFirstVideoUrl(bean,view)
        } else if (!videoPid.isNullOrEmpty()) {
            playPid(videoPid)
        } else {
            this.view.showError("Data is empty")
        }
    }

    /**
     * The lookup is asynchronous, and handleMessage then plays into actionView. setActionView
     * must be called first, or the lateinit access throws.
     */
    private fun playPid(pid: String) {
        ProgressUtil.showLoading(context, null)
        model.loadCategory(pid)
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result
        when (msg.what) {
            1061111 -> {
                val bean =
                    (result.obj as? CategoryLevelThirdBean)?.display
                // A reply whose display is null plays nothing and shows no error.
                bean?.run {
                    playFirstVideoUrl(this, view = actionView)
                }
            }
            1011111 -> {
                view.showError(result.error)
            }
            else -> return super.handleMessage(msg)
        }
        return true
    }

    private fun playUri(uri: String,view: View) {
        ConfigPlayVideoActivity.start(context as Activity,uri,view)
    }

    private fun playFirstVideoUrl(bean: DeviceTypeConfigBean, view: View) {
        try {
            videoUrls.clear()
            bean.apVideoUrl?.run { videoUrls.add(this) }
            bean.btVideoUrl?.run { videoUrls.add(this) }
            bean.ezVideoUrl?.run { videoUrls.add(this) }
            bean.gprsVideoUrl?.run { videoUrls.add(this) }
            bean.nbVideoUrl?.run { videoUrls.add(this) }
            bean.qcVideoUrl?.run { videoUrls.add(this) }
            bean.qrVideoUrl?.run { videoUrls.add(this) }
            bean.wcVideoUrl?.run { videoUrls.add(this) }
            bean.zigsubVideoUrl?.run { videoUrls.add(this) }
            bean.sub433VideoUrl?.run { videoUrls.add(this) }
            // first throws NoSuchElementException when no URL is set or all are empty; with
            // apVideoUrl empty and btVideoUrl "b", this picks "b".
            val videoUrl = videoUrls.first { it.isNotEmpty() }
            ConfigPlayVideoActivity.start(context as Activity,videoUrl,view)
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            e.message?.run {
                // The qualified this is needed because the view parameter hides the presenter's
                // IConfigVideoView field.
                this@ConfigVideoPresenter.view.showError(this)
            }
        }
    }
}
