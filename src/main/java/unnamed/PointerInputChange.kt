/*
 * Describes how one pointer changed between the previous event and this one. Both states are kept,
 * so down, up and movement are derived from this object alone. Positions and the scroll delta are
 * packed Longs read through OffsetValue.
 */
package unnamed

/** The change of one pointer between two events: id, uptime, packed position, down state, pressure, the previous uptime, position and down state. */
class PointerInputChange(
    @JvmField val id: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val position: Long,
    @JvmField val pressed: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptimeMillis: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousPressed: Boolean,
    @JvmField val type: Int,
    @JvmField val historical: List<*>,
    @JvmField val scrollDelta: Long,
) {
    val uptime: Long get() = uptimeMillis

    /**
     * True only on the event where the pointer went from up to down; a pointer held down across
     * events gives false.
     */
    fun changedToDown(): Boolean = pressed && !previousPressed

    fun changedToUp(): Boolean = !pressed && previousPressed

    /**
     * Gives the movement since the previous event as a packed offset: moving from (10, 20) to (15,
     * 18) gives (5, -2).
     */
    fun positionChange(): Long = OffsetValue.minus(position, previousPosition)

    /**
     * Ids and packed offsets are printed through their helpers, so they read as values rather than
     * raw Longs.
     */
    override fun toString(): String =
        "PointerInputChange(id=${PointerIdValue.toStringImpl(id)}, uptimeMillis=$uptimeMillis, " +
            "position=${OffsetValue.toStringImpl(position)}, pressed=$pressed, pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, previousPosition=${OffsetValue.toStringImpl(previousPosition)}, " +
            "previousPressed=$previousPressed, type=$type, scrollDelta=${OffsetValue.toStringImpl(scrollDelta)})"
}
