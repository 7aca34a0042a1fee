package unnamed

/** A child that can be measured with packed constraints. */
interface MeasurableNode : IntrinsicMeasurableNode {
    fun measure(constraints: Long): MeasuredChild
}
