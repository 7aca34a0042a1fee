package unnamed

/** The clock of the backend calls. */
object SystemTime {
    @JvmStatic
    fun now(): Long = nowMillis()
}
