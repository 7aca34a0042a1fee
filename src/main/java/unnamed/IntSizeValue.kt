package unnamed

/** A boxed packed IntSize (width high, height low). */
class IntSizeValue(@JvmField val packedValue: Long) {
    override fun equals(other: Any?): Boolean = other is IntSizeValue && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "${IntSizes.width(packedValue)} x ${IntSizes.height(packedValue)}"
}
