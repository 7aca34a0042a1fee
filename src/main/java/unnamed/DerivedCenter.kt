package unnamed

/** Derived from a centre state: kind 1 tells whether the centre is specified. */
class DerivedCenter(private val center: ExpandTransition, private val kind: Int) : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? {
        return OffsetValue.isSpecified(toPackedOffset(center.value))
    }
}
