package unnamed

/** A boxed Dp value. */
data class Dimension(val value: Float)
