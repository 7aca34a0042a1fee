/*
 * A singleton draw style for filled shapes, printed as Fill.
 */
package unnamed

/** Fills the shape. */
object FillStyle : DrawStyle() {
    /**
     * Returns the object itself, for callers that expect a static INSTANCE.
     */
    val INSTANCE: FillStyle
        get() = this

    override fun toString(): String = "Fill"
}
