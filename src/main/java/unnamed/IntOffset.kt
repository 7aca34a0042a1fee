package unnamed

/** A boxed packed IntOffset (x high, y low), as an offset animation holds it. */
class IntOffset(@JvmField val packedValue: Long) {
    override fun equals(other: Any?): Boolean = other is IntOffset && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "(${(packedValue shr 32).toInt()}, ${(packedValue and 0xffffffffL).toInt()})"

    companion object {
        const val Zero: Long = 0L
    }
}
