package unnamed

/** A boxed packed Size (two floats, width high and height low). */
class SizeValue(@JvmField val packedValue: Long) {
    override fun equals(other: Any?): Boolean = other is SizeValue && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "Size(${OffsetValue.x(packedValue)}, ${OffsetValue.y(packedValue)})"
}
