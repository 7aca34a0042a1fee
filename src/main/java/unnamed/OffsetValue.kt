/*
 * Encodes 2D float offsets as raw float bits in one Long and does arithmetic on that packed form;
 * the class boxes one packed value and compares by it.
 */
package unnamed

/** A boxed Offset: two floats packed in a Long, x in the high 32 bits and y in the low 32 bits. */
class OffsetValue(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is OffsetValue && other.packed == packed

    override fun hashCode(): Int = hashCodeImpl(packed)

    override fun toString(): String = toStringImpl(packed)

    companion object {
        const val ZERO: Long = 0L

        const val UNSPECIFIED: Long = 0x7fc00000_7fc00000L

        const val unspecified: Long = UNSPECIFIED

        // y is masked to 32 bits because a negative float's bits are sign-extended by toLong.
        // Example: pack(1f, -1f) would otherwise fill the high half with ones and lose x.
        @JvmStatic
        fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        // Specified only when neither coordinate is NaN.
        @JvmStatic
        fun isSpecified(packed: Long): Boolean = !x(packed).isNaN() && !y(packed).isNaN()

        // Unpacks, adds coordinate by coordinate, and repacks; adding the Longs directly would mix
        // float bit patterns.
        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

        @JvmStatic
        fun equalsImpl(a: Long, b: Long): Boolean = a == b

        @JvmStatic
        fun hashCodeImpl(packed: Long): Int = packed.hashCode()

        // Gives "Offset(x, y)" for a specified value and "Offset.Unspecified" otherwise.
        @JvmStatic
        fun toStringImpl(packed: Long): String =
            if (isSpecified(packed)) "Offset(${x(packed)}, ${y(packed)})" else "Offset.Unspecified"
    }
}
