package unnamed

/** Readers of packed constraints: h the maximum width, g the maximum height. */
object af0 {
    @JvmStatic
    fun h(constraints: Long): Int = ConstraintValues.maxWidth(constraints)

    @JvmStatic
    fun g(constraints: Long): Int = ConstraintValues.maxHeight(constraints)
}
