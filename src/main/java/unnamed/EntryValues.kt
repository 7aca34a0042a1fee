package unnamed

/** Reads the source a [SafeIterableMap] entry holds (its value). */
object EntryValues {
    @JvmStatic
    fun unwrap(value: Any?): Any? = value
}
