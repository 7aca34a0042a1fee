package unnamed

/**
 * Fills the shape.
 */
object FillStyle : DrawStyle() {
    @JvmField
    val INSTANCE: FillStyle = this

    override fun toString(): String = "Fill"
}
