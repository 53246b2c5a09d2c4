/*
 * Holds one live wallpaper row's thumbnail and progress bar. JvmField exposes them as plain public
 * fields, so Java code reads them without getters.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.tools.edge.lighting.ledlight.R

class ItemLiveWallpaperBinding(root: View) : ViewDataBinding(root) {
    @JvmField val image: ImageView = root.findViewById(R.id.image)
    @JvmField val progress: ProgressBar = root.findViewById(R.id.progress)
}
