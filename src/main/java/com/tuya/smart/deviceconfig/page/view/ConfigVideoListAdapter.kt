/*
 * RecyclerView adapter that shows a fixed list of ConfigVideoBean items, each with an icon, text
 * and background resolved at bind time from resource-name strings. A click on an item is reported
 * to ViewTrackerAgent first. It then goes, with the bean at that position, to an optional listener
 * set through setItemClickListener.
 */
package com.tuya.smart.deviceconfig.page.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tuya.android.tracker.core.ViewTrackerAgent
import com.tuya.smart.deviceconfig.page.bean.ConfigVideoBean

import unnamed.R

/**
 * Config video RecyclerView Adapter
 */
class ConfigVideoListAdapter(private val context : Context, private val configVideoList : List<ConfigVideoBean>) : RecyclerView.Adapter<ConfigVideoListAdapter.ViewHolder>(){

    /**
     * When unset, clicks are still tracked but reach no listener.
     */
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(configVideoBean: ConfigVideoBean, view: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    /**
     * viewType is ignored, so every row uses the same layout; it is inflated with attachToRoot
     * false because RecyclerView attaches it itself.
     */
    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.config_item_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItemViewHolder(holder, position)
    }
    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
       val configVideoBean = configVideoList[position]
        // Each field is applied only when it is non-empty (text and background only when they name
        // a resource); otherwise a recycled holder keeps what the previous item set.
        configVideoBean.videoIconId?.let {
            if(it.isNotEmpty()) {
                holder.iconView.setImageResource(getResourceId(it))
            }
        }
       configVideoBean.videoTextId?.let {
            val textId = getResourceId(it)
            // Example: "R.string.title" resolves to the string resource named title. An id of 0
            // (not found) or -1 (malformed) is skipped.
            if(textId > 0) {
                holder.textView.setText(textId)
            }
       }
       configVideoBean.videoBackgroundId?.let {
           val backgroundId = getResourceId(it)
           if(backgroundId > 0) {
               holder.container.setBackgroundResource(backgroundId)
           }
       }
    }

    override fun getItemCount(): Int {
        // Counts the list given at construction.
        return configVideoList.size
    }

    fun setItemClickListener(clickListener: OnItemClickListener?) {
        itemClickListener = clickListener
    }

   inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Looked up once in init, so binding does not repeat findViewById.
         */
        val iconView: ImageView
        val textView: TextView
        val container: ConstraintLayout
        init {
            iconView = itemView.findViewById(R.id.iv_config_video_item)
            textView = itemView.findViewById(R.id.tv_config_video_item)
            container = itemView.findViewById(R.id.cl_config_video_item)
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this)
        }

        /**
         * Reports the click to the tracker, then passes the clicked item to the listener
         * @param v
         */
        override fun onClick(v: View) {
            ViewTrackerAgent.onClick(v)
            if (itemClickListener != null) {
                // layoutPosition picks the bean from the list; as an inner class, the holder reads
                // the adapter's list and listener directly.
                itemClickListener!!.onItemClick(configVideoList[layoutPosition], v)
            }
        }
    }

    /**
     * Resolves a "prefix.type.name" string to a resource id: 0 when empty, -1 when malformed
     */
    private fun getResourceId(text: String?): Int {
        return if (text == null || text.isEmpty()) {
            0
        } else {
            // Splits on literal dots, e.g. "R.drawable.icon" becomes [R, drawable, icon]; only the
            // second part (type) and third part (name) are used.
            val texts = text.split("\\.".toRegex()).toTypedArray()
            if (texts.size != 3) {
                return -1
            }
            // Looks up in the app's own package; getIdentifier returns 0 when no such resource
            // exists.
            context.resources.getIdentifier(
                texts[2],
                texts[1],
                context.packageName
            )
        }
    }
}
