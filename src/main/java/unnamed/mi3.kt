package unnamed

/** A pointer input event: its uptime and the data of every pointer in it ([a]). */
class mi3(@JvmField val uptime: Long, @JvmField val a: List<PointerInputEventData>)
