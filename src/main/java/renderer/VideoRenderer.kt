/*
 * Shows video from an ExoPlayer on a GL surface. onSurfaceCreated builds an external texture,
 * wraps it in a SurfaceTexture and Surface, and posts the Surface to the main thread, where it is
 * handed to the player; setPlayer covers the other order, so either may come first. Each new frame
 * raises a flag that onDrawFrame consumes by latching the frame and its transform before drawing a
 * scaled full-screen strip. Subclasses supply only the two shader sources.
 */
package renderer

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the player's video frames, through an external texture, over the whole GL surface,
 * cropped to the screen's shape. The GLES versions differ only in their shaders.
 */
abstract class VideoRenderer(protected val context: Context) : GLSurfaceView.Renderer {

    protected abstract val vertexShader: String
    protected abstract val fragmentShader: String

    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    private var surface: Surface? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var program = 0
    private var texture = 0
    private var videoWidth = 0
    private var videoHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private val textureTransform = FloatArray(16)

    /**
     * Written by the frame listener, which may run off the GL thread, and read in onDrawFrame.
     */
    @Volatile
    private var frameAvailable = false

    // x, y, u, v of a full-screen strip
    private val quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        // Bottom-left, bottom-right, top-left, top-right: as a triangle strip these four vertices
        // make two triangles covering clip space.
        put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
    }

    /** The player's calls belong on the main thread; its frames then come to this renderer's texture. */
    fun setPlayer(player: ExoPlayer) {
        this.player = player
        // Null until the posted block in onSurfaceCreated runs; that block then attaches the
        // surface to whichever player is set by then.
        surface?.let { player.setVideoSurface(it) }
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    fun setScreenSize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Inside this initializer texture still means the GL name just generated; after it, the
        // local SurfaceTexture shadows that field.
        val texture = SurfaceTexture(texture).apply { setOnFrameAvailableListener { frameAvailable = true } }
        surfaceTexture = texture
        val newSurface = Surface(texture)
        mainHandler.post {
            surface = newSurface
            player?.setVideoSurface(newSurface)
        }
        program = GLES20.glCreateProgram().also {
            GLES20.glAttachShader(it, compile(GLES20.GL_VERTEX_SHADER, vertexShader))
            GLES20.glAttachShader(it, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader))
            GLES20.glLinkProgram(it)
        }
    }

    private fun compile(type: Int, source: String): Int = GLES20.glCreateShader(type).also {
        GLES20.glShaderSource(it, source)
        GLES20.glCompileShader(it)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        setScreenSize(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // Nothing is drawn before onSurfaceCreated; the GL texture name is this.texture further
        // down.
        val texture = surfaceTexture ?: return
        if (frameAvailable) {
            frameAvailable = false
            // updateTexImage must run with the GL context current, so the latch happens here
            // rather than in the listener; with no new frame the previous one is redrawn.
            texture.updateTexImage()
            texture.getTransformMatrix(textureTransform)
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        // Centre crop: the video's longer side, relative to the screen's shape, runs past the edges.
        var scaleX = 1f
        var scaleY = 1f
        if (videoWidth > 0 && videoHeight > 0 && screenWidth > 0 && screenHeight > 0) {
            val ratio = (videoWidth.toFloat() / videoHeight) / (screenWidth.toFloat() / screenHeight)
            // For a 1920x1080 video on a 1080x2340 screen, ratio = 1.778 / 0.4615 ≈ 3.85, so the
            // strip is 3.85 times as wide and both sides are cut off; a ratio below 1 stretches y
            // instead. Until all four sizes are set both scales stay 1.
            if (ratio > 1f) scaleX = ratio else scaleY = 1f / ratio
        }
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), scaleX, scaleY)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexTransform"), 1, false, textureTransform, 0)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aTexCoord")
        quad.position(0)
        // Stride 16 bytes is one four-float vertex; the second pointer starts the buffer at float
        // 2 to read u and v.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.texture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }
}
