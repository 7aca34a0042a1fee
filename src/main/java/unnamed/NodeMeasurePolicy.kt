/*
 * Describes how a layout measures its children under packed constraints. Only measure has to be
 * written; the four intrinsic-size queries default to NodeMeasurePolicyDefaults, which answer them
 * by running this same measure over children that report intrinsic sizes.
 */
package unnamed

/** A measure policy: measures and places children, and gives the layout's intrinsic sizes. */
interface NodeMeasurePolicy {
    /**
     * constraints is a packed Long, as built by ConstraintValues.of in NodeMeasurePolicyDefaults.
     */
    fun measure(measureScope: MeasurePassScope, measurables: List<MeasurableNode>, constraints: Long): FlowUtilsResult

    /**
     * Overriding one of these queries replaces only that answer; the others still go through
     * measure.
     */
    fun maxIntrinsicHeight(intrinsicMeasureScope: IntrinsicScope, measurables: List<MeasurableNode>, width: Int): Int =
        NodeMeasurePolicyDefaults.maxIntrinsicHeight(this, intrinsicMeasureScope, measurables, width)

    fun maxIntrinsicWidth(intrinsicMeasureScope: IntrinsicScope, measurables: List<MeasurableNode>, height: Int): Int =
        NodeMeasurePolicyDefaults.maxIntrinsicWidth(this, intrinsicMeasureScope, measurables, height)

    fun minIntrinsicHeight(intrinsicMeasureScope: IntrinsicScope, measurables: List<MeasurableNode>, width: Int): Int =
        NodeMeasurePolicyDefaults.minIntrinsicHeight(this, intrinsicMeasureScope, measurables, width)

    fun minIntrinsicWidth(intrinsicMeasureScope: IntrinsicScope, measurables: List<MeasurableNode>, height: Int): Int =
        NodeMeasurePolicyDefaults.minIntrinsicWidth(this, intrinsicMeasureScope, measurables, height)
}
