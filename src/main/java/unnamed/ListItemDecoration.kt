/*
 * Draws a divider below rows. getItemOffsets reserves style.height pixels under each row, and
 * onDraw fills that gap with the style's colour.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of the style's height and colour between list rows.
 */
class ListItemDecoration(private val style: Style) : RecyclerView.ItemDecoration() {

    class Style(val height: Int, val color: Int)

    private val paint = Paint().apply { color = this@ListItemDecoration.style.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Compared against the adapter's item count, so the final item gets no gap; a view being
        // removed reports -1 and still gets one.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = style.height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val v = parent.getChildAt(i)
            c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + style.height).toFloat(), paint)
        }
    }

    companion object {
        /**
         * A 1px divider in colour 0xFFE4E6EA, which is opaque because its alpha byte is FF.
         */
        fun defaultStyle() = Style(1, 0xFFE4E6EA.toInt())
    }
}
