/*
 * Gives a corner radius fixed in pixels, ignoring shape size and density.
 */
package unnamed

class PixelCornerSize(val size: Float) : CornerSizeProvider {

    override fun toPx(shapeSize: Long, density: Density): Float {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PixelCornerSize) {
            return false
        }
        // Float compareTo makes NaN equal to NaN and keeps 0.0f and -0.0f unequal, which matches
        // Float.hashCode.
        return size.compareTo(other.size) == 0
    }

    override fun hashCode(): Int {
        return java.lang.Float.hashCode(size)
    }

    override fun toString(): String {
        return "CornerSize(size = $size.px)"
    }
}
