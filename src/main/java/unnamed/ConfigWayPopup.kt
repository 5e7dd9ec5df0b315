/*
 * Shows a dropdown list of configuration modes with one marked selected and reports a changed
 * choice to a single listener. Each ConfigMode is wrapped in a ConfigModeWrap whose flag the
 * adapter draws, and the wraps list is shared with ConfigWayAdapter, so changing a flag and
 * calling notifyDataSetChanged refreshes the rows. show builds a new PopupWindow around the same
 * rootView each time, dims the window behind it and stores it so an item click can dismiss it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConfigWayPopup(
    private val context: Context,
    configModes: List<ConfigMode>,
    selectedIndex: Int,
) {
    data class ConfigModeWrap(
        val model: ConfigMode,
        var isSelected: Boolean
    )

    data class ConfigMode(
        val title: String,
        val desc: String,
        val linkMode: Int
    )

    private val rootView: View =
        View.inflate(context, R.layout.config_wifi_change_config_way_popup_window, null)
    private val wraps = mutableListOf<ConfigModeWrap>()
    private val adapter = ConfigWayAdapter(wraps)
    private var listener: ((Int) -> Unit)? = null
    private var popupWindow: PopupWindow? = null

    /**
     * The setter clears the old flag through field before storing value, so one wrap stays
     * selected; value must be a valid index into wraps.
     */
    var selectedIndex: Int = selectedIndex
        set(value) {
            wraps[field].isSelected = false
            wraps[value].isSelected = true
            adapter.notifyDataSetChanged()
            field = value
        }


    init {
        wraps.addAll(toWraps(configModes))
        // An empty configModes list or an out-of-range selectedIndex makes this throw.
        wraps[selectedIndex].isSelected =  true
        rootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).layoutManager =
            LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).addItemDecoration(
            ListItemDecoration(ListItemDecoration.defaultStyle())
        )
        rootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).adapter = adapter
        adapter.setOnItemClickListener {
            // Clicking the current row only dismisses, without calling the listener.
            if (it != this.selectedIndex) {
                this.selectedIndex = it
                listener?.invoke(it)
            }
            popupWindow?.dismiss()
        }
    }

    fun show(anchor: View) {
        // Measuring with UNSPECIFIED sizes the popup to the list's natural width and height, with
        // 11dp added to the height.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWidth = rootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredWidth
        val popHeight =
            rootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredHeight + DensityUtils.dp2px(
                context,
                11f
            )
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        // rootView is detached from any earlier parent just above, since a view can have only one
        // parent.
        val popup = PopupWindow(popWidth, popHeight)
        popup.contentView = rootView
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        val group = (context as Activity).window.decorView.rootView as ViewGroup
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Example: popWidth 300px, anchor 40px wide and 25dp as 75px give an x offset of -265, so
        // the popup's right edge ends 35px right of the anchor's left edge.
        popup.showAsDropDown(
            anchor,
            -(popWidth + anchor.width - DensityUtils.dp2px(context, 25f)),
            DensityUtils.dp2px(context, 25f)
        )
        popup.setOnDismissListener(
            DismissRestorer(
                group
            )
        )
        // Dim the screen behind the popup; undone when it is dismissed
        DimUtils.applyDim(group, 0.5f)
        popupWindow = popup
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun toWraps(list: List<ConfigMode>): List<ConfigModeWrap> {
        return list.map { ConfigModeWrap(it, isSelected = false) }
    }

    private class DismissRestorer(private val group: ViewGroup) : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            DimUtils.clearDim(group)
        }
    }
}
