/*
 * On start, records the screen width in pixels for static use and initialises PrefsUtil. It also
 * hands Hilt a component object that implements only the fragment context fix entry point.
 */
package com.tools.edge.lighting.ledlight.app

import android.app.Application
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import prefs.PrefsUtil

/** The application, and the Hilt component that its fragments look up (written by hand). */
class GlobalApp : Application(), GeneratedComponentManager<Any> {

    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // screenWidth stays 0 until onCreate has run.
        screenWidth = resources.displayMetrics.widthPixels
        PrefsUtil.init(this)
    }

    companion object {
        @JvmField
        var screenWidth = 0
    }
}
