package unnamed

object Timing {
    /** Wall-clock milliseconds, the start of a timed request. */
    @JvmStatic
    fun now(): Long = nowMillis()
}
