/*
 * Runs a live wallpaper that plays a video file in a loop, muted, by drawing ExoPlayer frames
 * through an OpenGL ES renderer onto the wallpaper surface. When the surface is created, the
 * engine builds a GL view, picks a GLES 3.0 or 2.0 renderer and starts playback. Playback is torn
 * down when the wallpaper is hidden or its surface is destroyed, and rebuilt when it becomes
 * visible again or a local "ACTION_CHANGE_LIVE" broadcast arrives. Each start reads the video path
 * from preferences again. The companion object asks the system to show its live-wallpaper picker
 * for this service and reports whether this service is the current wallpaper.
 */
package com.tools.edge.lighting.ledlight.service.live_wallpaper_service

import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.tools.edge.lighting.ledlight.R

import java.io.File
import java.io.IOException

import logging.AppLogger
import prefs.PrefsUtil

import renderer.Gles20VideoRenderer
import renderer.Gles30VideoRenderer
import renderer.VideoRenderer

class VideoWallpaperService : WallpaperService() {
    /**
     * Each call builds a separate engine, so a preview and the applied wallpaper each hold their
     * own view, player and renderer.
     */
    override fun onCreateEngine(): Engine? {
        return VideoEngine(this)
    }

    /**
     * The surface view, player, track selector and renderer are shared by the lifecycle callbacks
     * below. The renderer is null until the first onSurfaceCreated, and the callbacks check it
     * before playing.
     */
    inner class VideoEngine(context: Context) : Engine() {

        private var surfaceView: VideoSurfaceView? = null
        private var player: ExoPlayer? = null
        private var trackSelector: DefaultTrackSelector? = null
        private var renderer: VideoRenderer? = null
        /**
         * Set from the video format each time the player reaches STATE_READY.
         */
        private var videoHeight = 0

        // A wallpaper applied while this one runs (ACTION_CHANGE_LIVE) plays from its new path.
        private val changeReceiver = object : BroadcastReceiver() {
            // Before any surface exists there is nothing to draw into, so the broadcast is
            // ignored. Otherwise startPlayback throws away the current player and builds one for
            // the path now stored in preferences.
            override fun onReceive(context: Context, intent: Intent) {
                if (renderer != null) startPlayback()
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Registered here and unregistered in onDestroy, so the receiver lives exactly as long
            // as the engine.
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(changeReceiver, IntentFilter("ACTION_CHANGE_LIVE"))
        }

        override fun onDestroy() {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(changeReceiver)
            releasePlayer()
            super.onDestroy()
        }

        /**
         * Hiding the wallpaper releases the player completely instead of pausing it, so showing it
         * again restarts the video from the beginning with a new player.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (renderer != null) {
                if (visible) {
                    surfaceView!!.onResume()
                    startPlayback()
                } else {
                    releasePlayer()
                    surfaceView!!.onPause()
                }
            }
        }

        /**
         * Both fields end up null, so a second call does nothing.
         */
        private fun releasePlayer() {
            if (player != null) {
                if (player!!.playWhenReady) {
                    player!!.playWhenReady = false
                    player!!.stop()
                }
                player!!.release()
                player = null
            }
            if (trackSelector != null) {
                trackSelector = null
            }
        }

        /**
         * Any existing player is released first, so at most one player per engine decodes at a
         * time.
         */
        private fun startPlayback() {
            if (player != null) {
                releasePlayer()
            }
            val colorPrefs = PrefsUtil.shareUtil
            val pathVideo = colorPrefs.prefs.getString("PATH_VIDEO_SHARE_PREFERENCE", "")!!
            val videoUri = Uri.fromFile(File(pathVideo))
            trackSelector = DefaultTrackSelector(applicationContext)
            player = ExoPlayer.Builder(applicationContext)
                .setTrackSelector(trackSelector!!).build()

            // Mute audio and disable the audio renderers
            player!!.volume = 0f
            // Each pass builds on the selector's current parameters, so every audio renderer index
            // found stays disabled, not just the last one.
            val rendererCount = player!!.rendererCount
            for (i in 0 until rendererCount) {
                if (player!!.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                    trackSelector!!.setParameters(
                        trackSelector!!.parameters
                            .buildUpon()
                            .setRendererDisabled(i, true)
                    )
                }

            }

            // Loop the video
            player!!.repeatMode = Player.REPEAT_MODE_ALL
            // The renderer gets the new player before media is added.
            renderer?.setPlayer(player!!)
            player?.addMediaItem(MediaItem.Builder().setUri(videoUri).build())
            player?.prepare()
            // STATE_READY can be reported more than once for a player. Each time, the video size
            // is passed to the renderer again and playback is started.
            player?.addListener(object : Player.Listener {
                @Deprecated("Deprecated in Java")
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        videoHeight = player!!.videoFormat!!.height
                        val videoWidth = player!!.videoFormat!!.width
                        if (renderer != null) {
                            renderer!!.setVideoSize(videoWidth,
                                    videoHeight)
                        }
                        player!!.playWhenReady = true
                    }
                }
            })
        }

        /**
         * A new GLSurfaceView is made on each surface creation, and any earlier one has its GL
         * thread stopped first.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            if (surfaceView != null) {
                surfaceView!!.detachFromWindow()
                surfaceView = null
            }
            surfaceView = VideoSurfaceView(applicationContext)
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val configurationInfo = activityManager!!
                .deviceConfigurationInfo
            // reqGlEsVersion keeps the major version in the upper 16 bits. A device reporting
            // 0x30002 (3.2) takes the GLES 3.0 branch, 0x20000 (2.0) takes the GLES 2.0 branch,
            // and anything lower throws.
            if (configurationInfo.reqGlEsVersion >= 0x30000) {
                surfaceView!!.setEGLContextClientVersion(3)
                renderer = Gles30VideoRenderer(applicationContext)
            } else if (configurationInfo.reqGlEsVersion >= 0x20000) {
                surfaceView!!.setEGLContextClientVersion(2)
                renderer = Gles20VideoRenderer(applicationContext)
            } else {
                throw RuntimeException("Needs GLESv2 or higher")
            }
            // Asks GLSurfaceView to keep the EGL context across the onPause/onResume calls in
            // onVisibilityChanged.
            surfaceView!!.preserveEGLContextOnPause = true
            surfaceView!!.setRenderer(renderer)
            surfaceView!!.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
            // The starting screen size comes from the holder's frame. Later size changes arrive
            // through onSurfaceChanged.
            val frameWidth = holder.surfaceFrame.width()
            val frameHeight = holder.surfaceFrame.height()
            renderer!!.setScreenSize(frameWidth, frameHeight)
            startPlayback()
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            // The renderer was set in onSurfaceCreated, which runs before this callback.
            renderer!!.setScreenSize(width, height)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            releasePlayer()
            // Playback stops before the GL thread ends, so the player does not keep feeding a
            // renderer that no longer draws.
            surfaceView!!.detachFromWindow()
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            // Offsets are only passed to the superclass, so the video does not pan with
            // home-screen pages.
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)
        }

        init {
            // The video does not react to touch, so touch events are turned off for the engine.
            setTouchEventsEnabled(false)
        }

        // GL view that draws into the wallpaper engine's surface
        inner class VideoSurfaceView(context: Context) : GLSurfaceView(context) {

            /**
             * Exposes GLSurfaceView's protected onDetachedFromWindow, which stops its render
             * thread. The view is never attached to a window, so this is how the engine shuts it
             * down.
             */
            fun detachFromWindow() {
                onDetachedFromWindow()
            }

            /**
             * Returning the engine's holder makes the GL view render into the wallpaper surface
             * rather than a surface of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@VideoEngine.surfaceHolder
            }
        }
    }

    companion object WallpaperHelper {
        /**
         * If this service is already the wallpaper, the wallpaper is cleared first. An IOException
         * from that is printed and does not stop the rest. The three picker intents are then tried
         * in order, and the method returns at the first one that starts. The toast appears only
         * when all three throw ActivityNotFoundException.
         */
        fun openWallpaperChooser(context: Context) {
            val wallpaperManager = WallpaperManager.getInstance(context)
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            if (wallpaperInfo != null && VideoWallpaperService::class.java.name == wallpaperInfo.serviceName) {
                try {
                    context.let {
                        WallpaperManager.getInstance(it).clear()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                val videoComponent = ComponentName(context, VideoWallpaperService::class.java)
                context.startActivity(Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, videoComponent))
                return
            } catch (ignored: ActivityNotFoundException) {
            }
            try {
                val videoComponent = ComponentName(context, VideoWallpaperService::class.java)
                context.startActivity(Intent("android.service.wallpaper.CROP_AND_SET_WALLPAPER")
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, videoComponent))
                return
            } catch (ignored: ActivityNotFoundException) {
            }
            try {
                val videoComponent = ComponentName(context, VideoWallpaperService::class.java)
                context.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, videoComponent))
            } catch (ignored: ActivityNotFoundException) {
                Toast.makeText(context, context.getText(R.string.DeviceNotSupport), Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Compares the current wallpaper's component with this service's. It returns false when no
         * live wallpaper is set or when a different one is.
         */
        fun isRunning(context: Context): Boolean {
            val wallpaperManager = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            return if (wallpaperInfo != null && wallpaperInfo.component == ComponentName(context, VideoWallpaperService::class.java)) {
                AppLogger.d("We're already running")
                true
            } else {
                AppLogger.d("We're not running, this should be a preview")
                false
            }
        }
    }
}
