/*
 * Supplies the same drawing as the ES 2.0 renderer in GLSL ES 3.00: in and out replace attribute
 * and varying, the external-image extension needs its essl3 form, and the colour goes to a
 * declared output instead of gl_FragColor.
 */
package renderer

import android.content.Context

class Gles30VideoRenderer(context: Context) : VideoRenderer(context) {
    override val vertexShader = """
        #version 300 es
        in vec4 aPosition;
        in vec4 aTexCoord;
        uniform vec2 uScale;
        uniform mat4 uTexTransform;
        out vec2 vTexCoord;
        void main() {
            gl_Position = vec4(aPosition.xy * uScale, 0.0, 1.0);
            vTexCoord = (uTexTransform * aTexCoord).xy;
        }
    """.trimIndent()

    override val fragmentShader = """
        #version 300 es
        #extension GL_OES_EGL_image_external_essl3 : require
        precision mediump float;
        uniform samplerExternalOES uTexture;
        in vec2 vTexCoord;
        out vec4 fragColor;
        void main() {
            fragColor = texture(uTexture, vTexCoord);
        }
    """.trimIndent()
}
