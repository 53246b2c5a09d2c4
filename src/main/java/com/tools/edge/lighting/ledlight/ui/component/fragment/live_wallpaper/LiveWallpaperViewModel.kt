/*
 * Fills listLiveWallpaper with the list read from live_wallpapers.json, or with an ErrorNetWork
 * result and null data when the device is offline. The connectivity check happens before any
 * reading, and no Loading state is ever posted.
 */
package com.tools.edge.lighting.ledlight.ui.component.fragment.live_wallpaper

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tools.edge.lighting.ledlight.models.DataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livewallpaper.fragment.XResult
import livewallpaper.fragment.XStatus
import network.NetworkUtils

/** The live wallpaper videos, from the data file in assets; their files come from the network. */
class LiveWallpaperViewModel(application: Application) : AndroidViewModel(application) {

    val listLiveWallpaper = MutableLiveData<XResult<DataModel>>()

    fun getFullWallpaperForU() {
        if (!NetworkUtils.isNetworkConnected(getApplication())) {
            // This is set synchronously, so getFullWallpaperForU has to be called on the main
            // thread.
            listLiveWallpaper.value = XResult(XStatus.ErrorNetWork, null)
            return
        }
        // Because this runs in viewModelScope, a read still under way is cancelled when the view
        // model is cleared. The value is then set on the scope's main dispatcher.
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) { DataModel.fromAssets(getApplication(), "live_wallpapers.json") }
            listLiveWallpaper.value = XResult(XStatus.Success, data)
        }
    }
}
