package com.tools.edge.lighting.ledlight.app

import android.app.Application
import prefs.PrefsUtil

class GlobalApp : Application() {

    override fun onCreate() {
        super.onCreate()
        screenWidth = resources.displayMetrics.widthPixels
        PrefsUtil.init(this)
    }

    companion object {
        @JvmField
        var screenWidth = 0
    }
}
