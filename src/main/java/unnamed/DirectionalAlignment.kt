package unnamed

/** Positions content of a packed size within a packed space, for a layout direction; returns the packed IntOffset. */
interface DirectionalAlignment {
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long
}
