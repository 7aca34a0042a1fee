/*
 * Maps Compose-style values such as style codes, packed colours and float alpha onto the platform
 * Paint that it wraps. Each setter writes the paint at once and keeps no state of its own.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

/** Compose-style setters over a platform [paint]. */
class PaintWrapper(@JvmField val paint: Paint) {
    fun setStyle(style: Int) {
        // Code 1 means stroke; any other value means fill.
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
    }

    fun setStrokeJoin(join: Int) {
        paint.strokeJoin = StrokeJoin.toPlatform(join)
    }

    fun setStrokeCap(cap: Int) {
        paint.strokeCap = StrokeCap.toPlatform(cap)
    }

    fun setShader(shader: Shader?) {
        paint.shader = shader
    }

    fun setColor(color: Long) {
        // The Long is read as a packed Compose colour and converted to an ARGB int, with each
        // channel rounded from the 0..1 range.
        paint.color = androidx.compose.ui.graphics.Color(color.toULong()).toArgbInt()
    }

    fun setAlpha(alpha: Float) {
        // Example: 0.5 gives 127.5, which rounds to 128. Out-of-range input is clamped, so 1.2
        // gives 255.
        paint.alpha = kotlin.math.round(alpha * 255f).toInt().coerceIn(0, 255)
    }

    /**
     * Returns the stored 0..255 value, so 0.5 reads back as 128/255, about 0.502.
     */
    fun currentAlpha(): Float = paint.alpha / 255f

    private fun androidx.compose.ui.graphics.Color.toArgbInt(): Int =
        android.graphics.Color.argb(
            kotlin.math.round(alpha * 255f).toInt(),
            kotlin.math.round(red * 255f).toInt(),
            kotlin.math.round(green * 255f).toInt(),
            kotlin.math.round(blue * 255f).toInt(),
        )
}
