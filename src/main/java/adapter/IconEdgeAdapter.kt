/*
 * Shows the border icons as square 48 dp tiles with 8-pixel padding, so the white background of
 * the selected tile shows as a frame around its image. A tap moves selectedPosition to the tapped
 * tile, redraws the old and the new tile, and then passes the icon and its position to
 * iconListener.
 */
package adapter

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import model.IconItem

/**
 * The border icon grid; the chosen one is framed, and a tap chooses it and tells iconListener.
 */
class IconEdgeAdapter(private val activity: Activity) : RecyclerView.Adapter<IconEdgeAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    val icons = ArrayList<IconItem>()
    var selectedPosition = RecyclerView.NO_POSITION
    var iconListener: ((IconItem, Int) -> Unit)? = null

    override fun getItemCount(): Int = icons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        return Holder(ImageView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            setPadding(8, 8, 8, 8)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val icon = icons[position]
        holder.image.setImageResource(icon.res)
        holder.image.setBackgroundColor(if (position == selectedPosition) Color.WHITE else Color.TRANSPARENT)
        holder.image.setOnClickListener {
            val previous = selectedPosition
            // Both tiles are redrawn before the listener runs, so the frame has moved off the
            // previous tile, and the listener gets the new position.
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            iconListener?.invoke(icon, selectedPosition)
        }
    }
}
