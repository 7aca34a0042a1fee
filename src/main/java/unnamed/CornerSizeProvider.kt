package unnamed

/** The size of a shape's corner in pixels, for a shape of the packed [Size] given. */
interface CornerSizeProvider {
    fun toPx(shapeSize: Long, density: Density): Float
}
