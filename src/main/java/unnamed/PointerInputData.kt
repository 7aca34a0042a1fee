package unnamed

/** What is remembered of a pointer that is down: its uptime, packed screen position and down state. */
class PointerInputData(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)
