package unnamed

/** A diagnostics sink that can be told to write out what it holds. */
interface DiagnosticsListener {
    fun flush()
}
