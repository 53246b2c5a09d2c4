/*
 * Looks up the language screen's ad container and next button once, when the binding is built from
 * the root view.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.tools.edge.lighting.ledlight.R

class ActivityLanguageBinding(root: View) : ViewDataBinding(root) {
    val frAds: FrameLayout = root.findViewById(R.id.frAds)
    val btnNext: View = root.findViewById(R.id.btnNext)
}
