/*
 * Holds the splash screen's logo image and title text, found by id in the root view when the
 * binding is constructed.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.tools.edge.lighting.ledlight.R

class ActivitySplashBinding(root: View) : ViewDataBinding(root) {
    val imgLogo: ImageView = root.findViewById(R.id.imgLogo)
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
}
