package com.tools.edge.lighting.ledlight.service.live_wallpaper_service

import android.app.WallpaperManager
import android.graphics.Bitmap

object WallpaperHelper {
    /** Sets bitmap as the home and lock screen wallpaper (API 24 and up). */
    fun setBitmap(wallpaperManager: WallpaperManager, bitmap: Bitmap) {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
    }
}
