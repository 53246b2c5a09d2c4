/*
 * Holds the live wallpaper list's RecyclerView, found by id in the root view at construction.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tools.edge.lighting.ledlight.R

class FragmentLiveWallpaperBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
