/*
 * Keeps the edge overlay shown from onCreate until onDestroy. The companion flag isActive, which
 * only this class can set, tells other code whether that window is up. onBind returns null, so the
 * service offers no binder and is only started.
 */
package com.tools.edge.lighting.ledlight.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Shows the edge lighting over other apps while it runs. */
class OverlayEdgeService : Service() {
    private lateinit var overlay: EdgeOverlay

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        overlay = EdgeOverlay(this)
        overlay.show()
        isActive = true
    }

    override fun onDestroy() {
        overlay.hide()
        isActive = false
        super.onDestroy()
    }

    companion object {
        var isActive = false
            private set
    }
}
