/*
 * Hosts the edge and live wallpaper fragments, opens the settings screen, and serves as the Hilt
 * component manager that those fragments look up. Its hand-built chain gives each fragment a new
 * FragmentComponentImpl. Injection there does nothing, and its factory parts carry an empty key
 * set and a ViewModelBuilder that ignores whatever it is given.
 */
package com.tools.edge.lighting.ledlight.ui.component.main

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import base.BaseActivity
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.ui.component.setting.SettingActivity
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ActivityMainBinding
import edge.home.EdgeFragment
import livewallpaper.fragment.FragmentInjector
import livewallpaper.fragment.LiveWallpaperFragment
import viewmodel.DefaultFactories

/**
 * The main screen: the edge lighting and live wallpaper screens, and the way to the settings. It
 * is their Hilt host, with a component written by hand (no annotation processing here).
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), GeneratedComponentManager<Any> {

    /**
     * Created once per activity instance and returned by generatedComponent, so every fragment of
     * this activity goes through the same builder entry point.
     */
    private val component = ActivityComponent()

    override fun generatedComponent(): Any = component

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun setupViews() {
        // After a recreation the fragment manager restores the fragments itself. Replacing them
        // again would discard the restored instances and their state, so they are only added on a
        // fresh start.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flEdge, EdgeFragment())
                .replace(R.id.flLiveWallpaper, LiveWallpaperFragment())
                .commit()
        }
    }

    override fun setupClickListeners() {
        binding.btnSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    private class ActivityComponent : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // The fragment is not kept, so every fragment receives the same kind of empty
            // component.
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

            override fun build(): FragmentComponent = FragmentComponentImpl()
        }
    }

    /** The fragments have no fields to inject; their view models come from the default factory. */
    private class FragmentComponentImpl : FragmentComponent, GeneratedComponent, FragmentInjector,
        DefaultFactories.FragmentEntryPoint {
        override fun inject() {}

        override fun factoryParts() = DefaultFactories.FactoryParts(emptySet(), ViewModelBuilder())
    }

    private class ViewModelBuilder : ViewModelComponentBuilder {
        /**
         * The handle and the lifecycle are both dropped, and the built component carries nothing
         * from them.
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        /**
         * Each build returns a new anonymous component with no bindings.
         */
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent {}
    }
}
