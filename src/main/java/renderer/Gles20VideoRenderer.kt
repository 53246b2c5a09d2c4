/*
 * Supplies GLSL ES 1.00 shaders for VideoRenderer: the vertex shader scales the strip by uScale to
 * crop and maps texture coordinates through the frame's transform, and the fragment shader samples
 * the video's external texture unchanged.
 */
package renderer

import android.content.Context

class Gles20VideoRenderer(context: Context) : VideoRenderer(context) {
    override val vertexShader = """
        attribute vec4 aPosition;
        attribute vec4 aTexCoord;
        uniform vec2 uScale;
        uniform mat4 uTexTransform;
        varying vec2 vTexCoord;
        void main() {
            gl_Position = vec4(aPosition.xy * uScale, 0.0, 1.0);
            vTexCoord = (uTexTransform * aTexCoord).xy;
        }
    """.trimIndent()

    override val fragmentShader = """
        #extension GL_OES_EGL_image_external : require
        precision mediump float;
        uniform samplerExternalOES uTexture;
        varying vec2 vTexCoord;
        void main() {
            gl_FragColor = texture2D(uTexture, vTexCoord);
        }
    """.trimIndent()
}
