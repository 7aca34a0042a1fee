package unnamed

import android.graphics.Shader

/** A brush drawn by a shader made for the packed size; the shader is rebuilt only when the size changes. */
abstract class ShaderBrushBase : BrushBase() {
    private var cachedShader: Shader? = null
    private var cachedSize: Long = SizeValues.UNSPECIFIED

    abstract fun createShader(size: Long): Shader

    override fun applyTo(alpha: Float, size: Long, paint: PaintWrapper) {
        var shader = cachedShader
        if (shader == null || cachedSize != size) {
            shader = createShader(size)
            cachedShader = shader
            cachedSize = size
        }
        paint.setColor(ColorValues.BLACK)
        paint.setShader(shader)
        paint.setAlpha(alpha)
    }
}
