/*
 * Stroke drawing style compared by value on width, miter, cap and join. Cap and join equality and
 * their printed names go through StrokeCap and StrokeJoin. For example, the defaults print as
 * width=0.0, miter=4.0, followed by the cap and join names for code 0.
 */
package unnamed

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0,
) : DrawStyle() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (!StrokeCap.isEqual(this.cap, other.cap)) return false
        if (!StrokeJoin.isEqual(this.join, other.join)) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in with a multiplier of 31. The final step multiplies by 31 once more
        // for the path-effect slot.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        // the path effect is always null and adds a hash of 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Stroke(" +
                "width=$width, " +
                "miter=$miter, " +
                "cap=${StrokeCap.nameOf(cap)}, " +
                "join=${StrokeJoin.nameOf(join)}, " +
                "pathEffect=null" +
                ")"
    }
}
