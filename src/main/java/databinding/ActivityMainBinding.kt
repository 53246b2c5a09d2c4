/*
 * Holds the main screen's settings button, looked up once from the root view.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.tools.edge.lighting.ledlight.R

class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    val btnSetting: View = root.findViewById(R.id.btnSetting)
}
