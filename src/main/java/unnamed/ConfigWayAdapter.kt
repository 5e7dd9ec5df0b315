/*
 * Shows each wrapped config mode as a row and reports taps as the row's adapter position. The
 * adapter never changes isSelected itself, so moving the mark is up to the click listener and a
 * refresh.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the config-way popup: title, desc and a mark on the selected one.
 */
class ConfigWayAdapter(private val wraps: List<ConfigWayPopup.ConfigModeWrap>) :
    RecyclerView.Adapter<ConfigWayAdapter.Holder>() {

    private var onItemClick: ((Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvConfigWayTitle)
        val desc: TextView = view.findViewById(R.id.tvConfigWayDesc)
        val mark: View = view.findViewById(R.id.ivConfigWaySelected)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.config_item_config_way, parent, false))

    override fun getItemCount() = wraps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val wrap = wraps[position]
        holder.title.text = wrap.model.title
        holder.desc.text = wrap.model.desc
        // INVISIBLE rather than GONE keeps the mark's space, so rows don't shift when the
        // selection moves.
        holder.mark.visibility = if (wrap.isSelected) View.VISIBLE else View.INVISIBLE
        // The position is read at tap time, so a moved row reports its current index; during a
        // pending update it can be NO_POSITION (-1).
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition) }
    }
}
