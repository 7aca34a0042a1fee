/*
 * Paints one colour: clears any shader, sets the colour, and scales the colour's own alpha by the
 * alpha asked for.
 */
package unnamed

/** A brush of one colour (packed colour bits). */
class SolidColorBrush(@JvmField val color: Long) : BrushBase() {
    override fun applyTo(alpha: Float, size: Long, paint: PaintWrapper) {
        paint.setShader(null)
        paint.setColor(color)
        // E.g. a colour with alpha 0.5 drawn at alpha 0.4 sets the paint alpha to 0.2.
        val colorAlpha = androidx.compose.ui.graphics.Color(color.toULong()).alpha
        paint.setAlpha(colorAlpha * alpha)
    }

    override fun equals(other: Any?): Boolean = other is SolidColorBrush && other.color == color

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "SolidColor(value=${ColorValue(color)})"
}
