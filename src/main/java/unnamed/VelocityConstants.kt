package unnamed

/** Packed velocity constants. */
object VelocityConstants {
    const val DEFAULT: Long = 0L
}
