package unnamed

/** A pointer input event: its uptime and the data of every pointer in it. */
class PointerInputEvent(@JvmField val uptime: Long, @JvmField val pointers: List<PointerInputEventData>)
