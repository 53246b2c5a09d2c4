package customview

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.tools.edge.lighting.ledlight.R
import seekbar.HorizontalSeekbar

/**
 * The edge lighting's sliders, each under its label: corner radii, width, speed and the notch
 * borders. positionViewBorder is the notch shape the border sliders set (1, 4, or another); it is
 * 4, the shape that all five sliders set.
 */
class ViewMainEdgeLighting(context: Context) : LinearLayout(context) {

    class LabelledSlider(context: Context, label: String) : LinearLayout(context) {
        val horizontalSeekbar = HorizontalSeekbar(context)

        init {
            orientation = VERTICAL
            addView(TextView(context).apply { text = label })
            addView(horizontalSeekbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    class BorderSliders(context: Context) : LinearLayout(context) {
        private fun slider(n: Int) = LabelledSlider(context, context.getString(R.string.border, n)).also {
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        init {
            orientation = VERTICAL
        }

        val view1 = slider(1)
        val view2 = slider(2)
        val view3 = slider(3)
        val view4 = slider(4)
        val view5 = slider(5)
    }

    var positionViewBorder = 4

    private fun slider(label: Int) = LabelledSlider(context, context.getString(label)).also {
        addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    init {
        orientation = VERTICAL
    }

    val viewEditTopRadius = slider(R.string.top_radius)
    val viewEditBottomRadius = slider(R.string.bottom_radius)
    val viewEdgeWith = slider(R.string.edge_width)
    val viewEditSpeed = slider(R.string.speed)
    val settingScreenBorder = BorderSliders(context).also {
        addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
