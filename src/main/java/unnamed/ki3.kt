package unnamed

/** What is remembered of a pointer that is down: uptime (a), packed screen position (b) and down state (c). */
class ki3(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Boolean)
