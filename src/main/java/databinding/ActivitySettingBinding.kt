/*
 * Holds the settings screen's back, update, policy, rate and share controls, each found by id in
 * the root view once, when the binding is built.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.tools.edge.lighting.ledlight.R

class ActivitySettingBinding(root: View) : ViewDataBinding(root) {
    val imgBack: View = root.findViewById(R.id.imgBack)
    val btnUpdate: View = root.findViewById(R.id.btnUpdate)
    val btnPolicy: View = root.findViewById(R.id.btnPolicy)
    val btnRateUs: View = root.findViewById(R.id.btnRateUs)
    val btnShareApp: View = root.findViewById(R.id.btnShareApp)
}
