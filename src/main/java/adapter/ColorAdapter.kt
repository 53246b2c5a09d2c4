/*
 * Shows each colour list as a full-width gradient strip 40 dp tall and reports taps through
 * onColorClick. setColors replaces the whole list and redraws every row. setSelectedPosition moves
 * the white frame by redrawing the old and the new row, and onBindViewHolder adds the stroke only
 * at the selected position.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A palette list: each item shows one colour list; a tap hands it and its position to onColorClick.
 */
class ColorAdapter : RecyclerView.Adapter<ColorAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val colors = ArrayList<Array<String>>()
    private var selected = RecyclerView.NO_POSITION

    @JvmField
    var onColorClick: ((Array<String>, Int) -> Unit)? = null

    fun setColors(list: List<Array<String>>) {
        colors.clear()
        colors.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val previous = selected
        selected = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val height = (40 * parent.resources.displayMetrics.density).toInt()
        return Holder(View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val list = colors[position]
        // A gradient needs two colours, so a one-colour list is drawn twice.
        val ints = IntArray(maxOf(2, list.size)) { Color.parseColor(list[it % list.size]) }
        holder.itemView.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ints).apply {
            if (position == selected) setStroke(6, Color.WHITE)
        }
        // adapterPosition is read at tap time, so the index follows rows that moved after binding.
        // The list passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener { onColorClick?.invoke(list, holder.adapterPosition) }
    }
}
