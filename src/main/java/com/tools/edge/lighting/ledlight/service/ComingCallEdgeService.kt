/*
 * Registers a phone-state receiver from onCreate to onDestroy. The receiver shows the overlay on
 * the ringing state and hides it on any other state. isActive is true over that same span, so
 * other code can read whether the service runs. onBind returns null, so clients cannot bind to the
 * service.
 */
package com.tools.edge.lighting.ledlight.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.telephony.TelephonyManager

/** While it runs, shows the edge lighting over other apps whenever a call rings. */
class ComingCallEdgeService : Service() {
    private lateinit var overlay: EdgeOverlay

    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_RINGING) {
                overlay.show()
            } else {
                overlay.hide()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        overlay = EdgeOverlay(this)
        registerReceiver(callReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        isActive = true
    }

    override fun onDestroy() {
        // The receiver is dropped before the overlay is hidden, so no later broadcast shows the
        // overlay again.
        unregisterReceiver(callReceiver)
        overlay.hide()
        isActive = false
        super.onDestroy()
    }

    companion object {
        var isActive = false
            private set
    }
}
