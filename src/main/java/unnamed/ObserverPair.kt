package unnamed

/** The read and write observers of a new writable snapshot. */
class ObserverPair(
    @JvmField val readObserver: Function1<Any, Unit>?,
    @JvmField val writeObserver: Function1<Any, Unit>?,
    private val kind: Int,
)
