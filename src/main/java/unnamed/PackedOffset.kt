package unnamed

/** A boxed packed Offset, as the animation of a selection handle holds it. */
class PackedOffset(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is PackedOffset && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    override fun toString(): String = OffsetValue.toStringImpl(packed)
}
