package unnamed

/** A closed range of floats, from [start] to [endInclusive]. */
data class FloatValueRange(
    override val start: Float,
    override val endInclusive: Float = start,
) : ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    override fun toString(): String = "$start..$endInclusive"
}
