/*
 * Holds a text shadow as three plain values with value equality, so shadows built from the same
 * colour bits, offset bits and radius compare and hash alike.
 */
package unnamed

/** A text shadow: packed colour bits, packed offset and blur radius. */
class ShadowSpec(
    @JvmField val color: Long = ColorValues.BLACK,
    @JvmField val offset: Long = OffsetValue.ZERO,
    @JvmField val blurRadius: Float = 0f,
) {
    override fun equals(other: Any?): Boolean =
        other is ShadowSpec && other.color == color && other.offset == offset && other.blurRadius == blurRadius

    /**
     * Combines the same three fields that equals compares, so equal shadows always share a hash.
     */
    override fun hashCode(): Int = (color.hashCode() * 31 + offset.hashCode()) * 31 + blurRadius.hashCode()

    override fun toString(): String =
        "Shadow(color=${ColorValue(color)}, offset=${OffsetValue.toStringImpl(offset)}, blurRadius=$blurRadius)"

    companion object {
        @JvmField
        val NONE = ShadowSpec()
    }
}
