package unnamed

/** A boxed packed IntSize (width high, height low), as animations hold it. */
class AnimatedIntSize(@JvmField val packedValue: Long) {
    val packed: Long get() = packedValue

    override fun equals(other: Any?): Boolean = other is AnimatedIntSize && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "${IntSizes.width(packedValue)} x ${IntSizes.height(packedValue)}"
}
