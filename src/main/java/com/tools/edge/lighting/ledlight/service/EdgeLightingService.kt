/*
 * A live wallpaper whose engine paints black, then the photo from FileHelper.wallpaperPhoto
 * stretched to fit, then the edge lighting view on top. While visible, drawFrame reposts itself
 * every 16 ms, at most about 62 frames a second, and hiding the wallpaper stops the loop. Glide
 * loads the photo on creation and again on each UPDATE_ALL_UI_VIEW_EDGE local broadcast, and
 * frames drawn before it arrives show no photo. The companion opens the live wallpaper chooser on
 * this service and tells whether it is the current wallpaper.
 */
package com.tools.edge.lighting.ledlight.service

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tools.edge.lighting.ledlight.R
import customview.EdgeLightingView
import helper.FileHelper

/** A live wallpaper: the chosen photo with the edge lighting around it. */
class EdgeLightingService : WallpaperService() {

    override fun onCreateEngine(): Engine = EdgeEngine()

    inner class EdgeEngine : Engine() {
        private val handler = Handler(Looper.getMainLooper())
        // This view is not added to any window. onSurfaceChanged lays it out by hand, and
        // drawFrame draws it onto the surface canvas.
        private val edgeView = EdgeLightingView(this@EdgeLightingService)
        private var photo: Bitmap? = null
        private var visible = false
        // One Runnable object, so removeCallbacks can withdraw the pending frame.
        private val frame = Runnable { drawFrame() }
        private val photoTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                photo = resource
            }

            // Dropping the bitmap here stops a bitmap that Glide has freed from being drawn.
            override fun onLoadCleared(placeholder: Drawable?) {
                photo = null
            }
        }

        // A photo chosen while this wallpaper runs (UPDATE_ALL_UI_VIEW_EDGE) is loaded in its turn.
        private val photoReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = loadPhoto()
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            edgeView.register()
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(photoReceiver, IntentFilter("UPDATE_ALL_UI_VIEW_EDGE"))
            loadPhoto()
        }

        private fun loadPhoto() {
            Glide.with(applicationContext).asBitmap().load(FileHelper.wallpaperPhoto(applicationContext)).into(photoTarget)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            if (visible) drawFrame() else handler.removeCallbacks(frame)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            edgeView.layout(0, 0, width, height)
        }

        override fun onDestroy() {
            handler.removeCallbacks(frame)
            edgeView.unregister()
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(photoReceiver)
            super.onDestroy()
        }

        private fun drawFrame() {
            // Removing first keeps a single frame pending when drawFrame is reached both from the
            // loop and from onVisibilityChanged.
            handler.removeCallbacks(frame)
            // With no canvas the frame is skipped and nothing is reposted, so the loop waits until
            // visibility turns on again.
            val canvas = surfaceHolder.lockCanvas() ?: return
            try {
                canvas.drawColor(Color.BLACK)
                // A null source rect stretches the whole bitmap over the canvas and ignores its
                // aspect ratio.
                photo?.let { canvas.drawBitmap(it, null, Rect(0, 0, canvas.width, canvas.height), null) }
                edgeView.draw(canvas)
            } finally {
                // This is in finally so the canvas is posted even if drawing throws, and the
                // surface is never left locked.
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
            if (visible) handler.postDelayed(frame, 16)
        }
    }

    companion object EdgeLightingHelper {
        /** Opens the system's live wallpaper chooser on this wallpaper. */
        fun start(context: Context) {
            try {
                context.startActivity(
                    Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(context, EdgeLightingService::class.java)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.DeviceNotSupport, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * With a static wallpaper, wallpaperInfo is null, so this gives false.
         */
        fun isRunning(context: Context): Boolean =
            WallpaperManager.getInstance(context).wallpaperInfo?.component == ComponentName(context, EdgeLightingService::class.java)
    }
}
