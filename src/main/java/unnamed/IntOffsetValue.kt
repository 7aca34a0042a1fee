package unnamed

/** A boxed packed IntOffset (x high, y low). */
class IntOffsetValue(@JvmField val packedValue: Long) {
    override fun equals(other: Any?): Boolean = other is IntOffsetValue && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "(${(packedValue shr 32).toInt()}, ${(packedValue and 0xffffffffL).toInt()})"
}
