package customview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.View
import androidx.core.graphics.PathParser
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import model.EdgeSettings
import model.IconItem
import prefs.PrefsUtil
import kotlin.math.hypot

/**
 * The edge lighting: a line along the screen's edge, with the saved corner radii, notch and width,
 * whose colours run round at the saved speed, and the chosen border icon at the top. It follows the
 * settings screen's broadcasts while registered (while attached to a window, or as the wallpaper
 * engine registers it).
 */
class EdgeLightingView(context: Context) : View(context) {

    var settings: EdgeSettings = PrefsUtil.shareUtil.loadSettings()
        private set
    var colors: IntArray = loadColors()
        private set
    var icon: IconItem? = null
        private set(value) {
            field = value
            // Parsed once per choice, not on every frame.
            iconPath = value?.pathData?.takeIf { it.isNotEmpty() }?.let { PathParser.createPathFromPathData(it) }
        }
    private var iconPath: Path? = null
    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val edge = Path()
    private val rotation = Matrix()

    init {
        icon = loadIcon()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "INTENT_ACTION_UPDATE_ITEM_EDGE" ->
                    (intent.getSerializableExtra("INTENT_ITEM_EDGE") as? EdgeSettings)?.let { settings = it }
                "ACTION_UPDATE_LIST_COLOR" -> colors = loadColors()
                "ACTION_UPDATE_BORDER_ICON" -> icon = intent.getSerializableExtra("INTENT_ITEM_ICON") as? IconItem
                "UPDATE_ALL_UI_VIEW_EDGE" -> {
                    settings = PrefsUtil.shareUtil.loadSettings()
                    colors = loadColors()
                    icon = loadIcon()
                }
            }
            invalidate()
        }
    }

    private fun loadColors(): IntArray = PrefsUtil.shareUtil.listColor.map { Color.parseColor(it) }.toIntArray()

    // The first icon (none) while none is chosen: its empty path draws nothing.
    private fun loadIcon(): IconItem? = PrefsUtil.shareUtil.borderIcon

    fun register() {
        val filter = IntentFilter().apply {
            listOf("INTENT_ACTION_UPDATE_ITEM_EDGE", "ACTION_UPDATE_LIST_COLOR", "ACTION_UPDATE_BORDER_ICON", "UPDATE_ALL_UI_VIEW_EDGE")
                .forEach { addAction(it) }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    fun unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        register()
    }

    override fun onDetachedFromWindow() {
        unregister()
        super.onDetachedFromWindow()
    }

    /** The point radius away from the corner (x, y) toward the next corner, at most halfway there. */
    private fun toward(x: Float, y: Float, next: FloatArray, radius: Float): FloatArray {
        val length = hypot(next[0] - x, next[1] - y)
        val part = if (length == 0f) 0f else minOf(radius, length / 2) / length
        return floatArrayOf(x + (next[0] - x) * part, y + (next[1] - y) * part)
    }

    override fun onDraw(canvas: Canvas) {
        val inset = settings.edgeWidth / 2
        val rect = RectF(inset, inset, width - inset, height - inset)
        val s = settings
        val middle = rect.centerX()
        // Clockwise from the top-left, each corner with the radius that rounds it. The notch hangs
        // from the middle of the top edge: border1 wide at the edge, border2 wide at its floor,
        // border3 deep; while they are 0 it is no notch.
        val corners = arrayOf(
            floatArrayOf(rect.left, rect.top, s.topRadius),
            floatArrayOf(middle - s.border1 / 2, rect.top, s.border4),
            floatArrayOf(middle - s.border2 / 2, rect.top + s.border3, s.border5),
            floatArrayOf(middle + s.border2 / 2, rect.top + s.border3, s.border5),
            floatArrayOf(middle + s.border1 / 2, rect.top, s.border4),
            floatArrayOf(rect.right, rect.top, s.topRadius),
            floatArrayOf(rect.right, rect.bottom, s.bottomRadius),
            floatArrayOf(rect.left, rect.bottom, s.bottomRadius)
        )
        edge.reset()
        corners.forEachIndexed { i, (x, y, radius) ->
            val (x1, y1) = toward(x, y, corners[(i + corners.size - 1) % corners.size], radius)
            val (x2, y2) = toward(x, y, corners[(i + 1) % corners.size], radius)
            if (i == 0) edge.moveTo(x1, y1) else edge.lineTo(x1, y1)
            // Handles 0.55 of the way to the corner bend a right angle close to a quarter circle.
            edge.cubicTo(x1 + (x - x1) * 0.55f, y1 + (y - y1) * 0.55f, x2 + (x - x2) * 0.55f, y2 + (y - y2) * 0.55f, x2, y2)
        }
        edge.close()
        // A sweep needs two colours and closes its circle with the first one again.
        val ring = IntArray(maxOf(colors.size, 1) + 1) { colors.getOrElse(it % maxOf(colors.size, 1)) { Color.WHITE } }
        paint.shader = SweepGradient(width / 2f, height / 2f, ring, null).apply {
            rotation.setRotate(angle, width / 2f, height / 2f)
            setLocalMatrix(rotation)
        }
        paint.strokeWidth = settings.edgeWidth
        canvas.drawPath(edge, paint)
        iconPath?.let { path ->
            val scale = 2f
            canvas.save()
            canvas.translate(width / 2f - 12 * scale, settings.edgeWidth)
            canvas.scale(scale, scale)
            iconPaint.color = ring[0]
            canvas.drawPath(path, iconPaint)
            canvas.restore()
        }
        angle = (angle + settings.speed) % 360
        if (isAttachedToWindow) postInvalidateOnAnimation()
    }
}
