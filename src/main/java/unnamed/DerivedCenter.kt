package unnamed

/** Derived from a centre state: kind 1 tells whether the centre is specified. */
class DerivedCenter(private val center: ExpandTransition, private val kind: Int) : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? {
        val value = center.value
        val packed = when (value) {
            is OffsetValue -> value.packed
            is PackedOffset -> value.packed
            is Long -> value
            else -> OffsetValue.UNSPECIFIED
        }
        return OffsetValue.isSpecified(packed)
    }
}
