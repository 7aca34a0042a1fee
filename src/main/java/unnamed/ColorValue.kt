package unnamed

/** A boxed Color: its packed ULong bits as a Long. */
class ColorValue(@JvmField val value: Long) {
    override fun equals(other: Any?): Boolean = other is ColorValue && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()

    companion object {
        @JvmStatic
        fun box(value: Long): ColorValue = ColorValue(value)
    }
}
