/*
 * Holds one pointer's state within an input event and defines equality, hashing and a readable
 * string field by field. The id goes through PointerIdValue helpers. The two positions and the
 * scroll delta are Longs handled through OffsetValue helpers rather than by plain Long comparison.
 * The type is compared through a separate helper, and toString prints it as a name.
 */
package unnamed

/**
 * Data of a single pointer within a pointer input event.
 */
public class PointerInputEventData(
    public val id: Long,
    public val uptime: Long,
    public val positionOnScreen: Long,
    public val position: Long,
    public val down: Boolean,
    public val pressure: Float,
    /** 1 touch, 2 mouse, 3 stylus, 4 eraser. */
    public val type: Int,
    public val issuesEnterExit: Boolean,
    historical: ArrayList<*>,
    public val scrollDelta: Long,
) {

    /**
     * Assigning the constructor's ArrayList exposes the same list object as a read-only List, so
     * later changes made through the caller's reference alter equality and hash.
     */
    public val historical: List<*> = historical

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PointerInputEventData) {
            return false
        }

        val otherData = other as PointerInputEventData

        if (!PointerIdValue.equalsImpl(this.id, otherData.id)) return false
        if (this.uptime != otherData.uptime) return false
        if (!OffsetValue.equalsImpl(this.positionOnScreen, otherData.positionOnScreen)) return false
        if (!OffsetValue.equalsImpl(this.position, otherData.position)) return false
        if (this.down != otherData.down) return false
        // Float.compareTo treats NaN as equal to NaN but 0.0f and -0.0f as different, which
        // matches the Float.hashCode used below.
        if (this.pressure.compareTo(otherData.pressure) != 0) return false
        if (!AppLogHolder.pointerTypeEquals(this.type, otherData.type)) return false
        if (this.issuesEnterExit != otherData.issuesEnterExit) return false
        // List equality is element by element in order, so two events with the same history
        // entries compare equal.
        if (this.historical != otherData.historical) return false
        if (!OffsetValue.equalsImpl(this.scrollDelta, otherData.scrollDelta)) return false

        return true
    }

    public override fun hashCode(): Int {
        // The hash combines the fields in the same order as equals, multiplying the running value
        // by 31 at each step; a true boolean adds 1 and a false one adds 0.
        var result = this.id.hashCode()
        result = 31 * result + this.uptime.hashCode()
        result = 31 * result + OffsetValue.hashCodeImpl(this.positionOnScreen)
        result = 31 * result + OffsetValue.hashCodeImpl(this.position)
        result = 31 * result + (if (this.down) 1 else 0)
        result = 31 * result + this.pressure.hashCode()
        // The raw type number is added directly, for example 2 for a mouse.
        result = 31 * result + this.type
        result = 31 * result + (if (this.issuesEnterExit) 1 else 0)
        result = 31 * result + this.historical.hashCode()
        result = 31 * result + OffsetValue.hashCodeImpl(this.scrollDelta)
        return result
    }

    /**
     * A type outside 1 to 4 prints as Unknown rather than as its number.
     */
    public override fun toString(): String {
        return "PointerInputEventData(" +
            "id=${PointerIdValue.toStringImpl(this.id)}, " +
            "uptime=${this.uptime}, " +
            "positionOnScreen=${OffsetValue.toStringImpl(this.positionOnScreen)}, " +
            "position=${OffsetValue.toStringImpl(this.position)}, " +
            "down=${this.down}, " +
            "pressure=${this.pressure}, " +
            "type=${
                when (type) {
                    1 -> "Touch"
                    2 -> "Mouse"
                    3 -> "Stylus"
                    4 -> "Eraser"
                    else -> "Unknown"
                }
            }, " +
            "issuesEnterExit=${issuesEnterExit}, " +
            "historical=${historical}, " +
            "scrollDelta=${OffsetValue.toStringImpl(scrollDelta)}" +
            ")"
    }
}
