package unnamed

/**
 * Packed velocity constants.
 */
object VelocityConstants {
    /** Velocity.Zero. */
    const val DEFAULT: Long = 0L
}
