package unnamed

/** Errors of the snapshot system. */
object SnapshotErrors {
    @JvmStatic
    fun unsupported(): Nothing = throw UnsupportedOperationException()
}
