package unnamed

/** The thread-safety modes of [LazyFactory]. */
object LazyThreadMode {
    @JvmField
    val SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED

    @JvmField
    val PUBLICATION = LazyThreadSafetyMode.PUBLICATION

    @JvmField
    val NONE = LazyThreadSafetyMode.NONE
}
