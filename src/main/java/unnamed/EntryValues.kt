package unnamed

/** Reads the source an [ObserverMap] entry holds (its value). */
object EntryValues {
    @JvmStatic
    fun unwrap(value: Any?): Any? = value
}
