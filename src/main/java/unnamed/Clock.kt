package unnamed

/** The wall clock of the request timings. */
object Clock {
    @JvmStatic
    fun nowMillis(): Long = unnamed.nowMillis()
}
