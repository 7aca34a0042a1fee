package unnamed

/** A boxed TransformOrigin: pivot fractions packed like an Offset. */
class TransformOriginValue(@JvmField val packedValue: Long) {
    override fun equals(other: Any?): Boolean = other is TransformOriginValue && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String =
        "TransformOrigin(pivotFractionX=${OffsetValue.x(packedValue)}, pivotFractionY=${OffsetValue.y(packedValue)})"
}
