/*
 * Holds the preview screen's image and its download and video buttons, each found by id in the
 * root view at construction.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.tools.edge.lighting.ledlight.R

class ActivityPreviewBinding(root: View) : ViewDataBinding(root) {
    val imgAvatar: ImageView = root.findViewById(R.id.imgAvatar)
    val btnDownload: View = root.findViewById(R.id.btnDownload)
    val btnVideo: View = root.findViewById(R.id.btnVideo)
}
