package unnamed

/** A corner size that answers through [getCornerSize]; it serves as a [CornerSizeProvider] too. */
interface CornerSizeSpec : CornerSizeProvider {
    fun getCornerSize(size: Long, density: Density): Float

    override fun toPx(shapeSize: Long, density: Density): Float = getCornerSize(shapeSize, density)
}
