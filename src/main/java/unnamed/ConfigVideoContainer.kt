/*
 * Builds the config video list view. The list data is parsed while the container is constructed,
 * and bind connects row taps to the presenter's playVideo. setPresenter and bind can be called in
 * either order, because the tap handler looks up the presenter at tap time.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.tuya.smart.deviceconfig.page.bean.ConfigVideoBean
import com.tuya.smart.deviceconfig.page.view.ConfigVideoListAdapter

/**
 * The config video list, read from assets/config_video_list.json
 */
class ConfigVideoContainer(context: Context, inflater: LayoutInflater, parent: ViewGroup) {
    val contentView = inflater.inflate(R.layout.config_video_list, parent, false) as RecyclerView
    /**
     * Runs on the constructing thread. A missing or malformed asset throws from the constructor,
     * and use closes the stream either way.
     */
    private val adapter = ConfigVideoListAdapter(context, context.assets.open("config_video_list.json").use {
        JSON.parseArray(it.reader().readText(), ConfigVideoBean::class.java)
    })
    private var presenter: ConfigVideoPresenter? = null

    init {
        contentView.layoutManager = LinearLayoutManager(context)
        contentView.adapter = adapter
    }

    fun setPresenter(presenter: ConfigVideoPresenter?) {
        this.presenter = presenter
    }

    fun bind() {
        adapter.setItemClickListener(object : ConfigVideoListAdapter.OnItemClickListener {
            override fun onItemClick(configVideoBean: ConfigVideoBean, view: View) {
                // With no presenter set, a tap does nothing.
                presenter?.playVideo(configVideoBean, view)
            }
        })
    }
}
