/*
 * Reads edge_wallpapers.json from assets on the IO dispatcher and posts the result as a Success.
 * Callers run the suspend loadWallpapers in a coroutine, and scope exposes the view model's own
 * scope for that.
 */
package com.tools.edge.lighting.ledlight.ui.component.fragment.edge

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tools.edge.lighting.ledlight.models.DataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livewallpaper.fragment.XResult
import livewallpaper.fragment.XStatus

/** The photos that the edge lighting wallpaper can show, from the data file in assets. */
class EdgeViewModel(application: Application) : AndroidViewModel(application) {

    val scope get() = viewModelScope

    val wallpapers = MutableLiveData<XResult<DataModel>>()

    suspend fun loadWallpapers() {
        val data = withContext(Dispatchers.IO) { DataModel.fromAssets(getApplication(), "edge_wallpapers.json") }
        // This runs back on the caller's dispatcher after withContext returns. setValue requires
        // the main thread, which scope's default dispatcher provides.
        wallpapers.value = XResult(XStatus.Success, data)
    }
}
