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

/**
 * The edge lighting: a line along the screen's edge, with the saved corner radii and width, whose
 * colours run round at the saved speed, and the chosen border icon at the top. It follows the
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

    private fun loadIcon(): IconItem? =
        if (PrefsUtil.shareUtil.getBoolean("IS_SELECT_BORDER_ICON")) PrefsUtil.shareUtil.borderIcon else null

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

    override fun onDraw(canvas: Canvas) {
        val inset = settings.edgeWidth / 2
        val rect = RectF(inset, inset, width - inset, height - inset)
        val top = settings.topRadius
        val bottom = settings.bottomRadius
        edge.reset()
        edge.addRoundRect(rect, floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom), Path.Direction.CW)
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
