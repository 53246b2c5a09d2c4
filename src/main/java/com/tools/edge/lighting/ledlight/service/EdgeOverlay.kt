/*
 * Shows one EdgeLightingView in a full-screen overlay window and takes it down again. show and
 * hide both check whether the view is attached, so repeated calls add it once and never remove a
 * view that is not there.
 */
package com.tools.edge.lighting.ledlight.service

import android.content.Context
import android.graphics.PixelFormat
import android.view.WindowManager
import customview.EdgeLightingView

/** The edge lighting in a window over other apps, which takes no touches. */
class EdgeOverlay(context: Context) {
    private val windowManager = context.getSystemService(WindowManager::class.java)
    val view = EdgeLightingView(context)

    fun show() {
        if (view.isAttachedToWindow) return
        // The window is neither focusable nor touchable, so keys and taps go to the app below, and
        // TRANSLUCENT lets the screen show through the undrawn pixels.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        windowManager.addView(view, params)
    }

    fun hide() {
        if (view.isAttachedToWindow) windowManager.removeView(view)
    }
}
