package unnamed

/** An unsigned long array boxed as an object; [data] holds its values. */
class LongArrayHolder(val data: LongArray) {
    fun toULongArray(): ULongArray = data.toULongArray()

    override fun equals(other: Any?): Boolean = other is LongArrayHolder && data.contentEquals(other.data)

    override fun hashCode(): Int = data.contentHashCode()
}
