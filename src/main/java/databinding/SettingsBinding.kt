/*
 * Binds the edge lighting screen's views by id once, when built from its root. These are the ad
 * containers, the three mode rows with their labels and icons, the settings layout, and three
 * nested groups. JvmField makes every view a plain public field, which the Java click listeners of
 * the edge fragment read directly.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tools.edge.lighting.ledlight.R

/** The edge lighting screen (fragment_edge). */
class SettingsBinding(root: View) : ViewDataBinding(root) {

    /**
     * Its views are looked up inside the colour picker's own root, not the whole screen, so each
     * search covers only that block.
     */
    class PickColor(root: View) {
        @JvmField val tvColorType: TextView = root.findViewById(R.id.tvColorType)
        @JvmField val btnMoreColor: View = root.findViewById(R.id.btnMoreColor)
        @JvmField val recyclerViewColor: RecyclerView = root.findViewById(R.id.recyclerViewColor)
        @JvmField val viewColorCustom: View = root.findViewById(R.id.viewColorCustom)
        @JvmField val btnColor1: View = root.findViewById(R.id.btnColor1)
        @JvmField val btnColor2: View = root.findViewById(R.id.btnColor2)
        @JvmField val btnColor3: View = root.findViewById(R.id.btnColor3)
        /**
         * btnColor1 to btnColor3 are the buttons ColorPickedAction recolours by index. Any index
         * other than 1 or 2 lands on btnColor3.
         */
        @JvmField val btnColor4: View = root.findViewById(R.id.btnColor4)
    }

    class IconEdge(root: View) {
        @JvmField val rvIconEdge: RecyclerView = root.findViewById(R.id.rvIconEdge)
    }

    class Wallpaper(root: View) {
        @JvmField val rvWallpaper: RecyclerView = root.findViewById(R.id.rvWallpaper)
    }

    @JvmField val frAdsHome1: FrameLayout = root.findViewById(R.id.frAdsHome1)
    @JvmField val frAdsNativeHome2: FrameLayout = root.findViewById(R.id.frAdsNativeHome2)
    @JvmField val lEdgeWallpaper: LinearLayout = root.findViewById(R.id.lEdgeWallpaper)
    @JvmField val lOverLay: LinearLayout = root.findViewById(R.id.lOverLay)
    @JvmField val lOnComingCall: LinearLayout = root.findViewById(R.id.lOnComingCall)
    @JvmField val tvEdge: TextView = root.findViewById(R.id.tvEdge)
    @JvmField val tvOverlay: TextView = root.findViewById(R.id.tvOverlay)
    @JvmField val tvCall: TextView = root.findViewById(R.id.tvCall)
    @JvmField val ivOverlay: ImageView = root.findViewById(R.id.ivOverlay)
    @JvmField val ivCall: ImageView = root.findViewById(R.id.ivCall)
    @JvmField val layoutEdgeSettings: LinearLayout = root.findViewById(R.id.layoutEdgeSettings)
    /**
     * Each nested group is handed the sub-view found by its container id and searches only within
     * it.
     */
    @JvmField val viewPickColor = PickColor(root.findViewById(R.id.viewPickColor))
    @JvmField val viewIconEdge = IconEdge(root.findViewById(R.id.viewIconEdge))
    @JvmField val viewWallpaper = Wallpaper(root.findViewById(R.id.viewWallpaper))
}
