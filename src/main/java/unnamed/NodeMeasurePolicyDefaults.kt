/*
 * Answers intrinsic-size queries for a policy that only implements measure. Each query wraps every
 * child so that measuring it returns one of its intrinsic sizes instead of a real measurement. It
 * then runs the policy's measure with one dimension fixed by the argument and the other unbounded,
 * and reads the other dimension off the result.
 */
package unnamed

/** Defaults of measure policies: intrinsic sizes found by measuring with children that report their intrinsic sizes. */
object NodeMeasurePolicyDefaults {
    /**
     * Example: width 100 builds ConstraintValues.of(0, 100, 0, Int.MAX_VALUE); each child answers
     * (100, its max intrinsic height at 100), and the height the policy reports is returned.
     */
    @JvmStatic
    fun maxIntrinsicHeight(policy: NodeMeasurePolicy, scope: IntrinsicScope, measurables: List<MeasurableNode>, width: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, width, 0, Int.MAX_VALUE)) { m, _ -> IntSizes.pack(width, m.maxIntrinsicHeight(width)) }.height

    @JvmStatic
    fun maxIntrinsicWidth(policy: NodeMeasurePolicy, scope: IntrinsicScope, measurables: List<MeasurableNode>, height: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, Int.MAX_VALUE, 0, height)) { m, _ -> IntSizes.pack(m.maxIntrinsicWidth(height), height) }.width

    @JvmStatic
    fun minIntrinsicHeight(policy: NodeMeasurePolicy, scope: IntrinsicScope, measurables: List<MeasurableNode>, width: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, width, 0, Int.MAX_VALUE)) { m, _ -> IntSizes.pack(width, m.minIntrinsicHeight(width)) }.height

    @JvmStatic
    fun minIntrinsicWidth(policy: NodeMeasurePolicy, scope: IntrinsicScope, measurables: List<MeasurableNode>, height: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, Int.MAX_VALUE, 0, height)) { m, _ -> IntSizes.pack(m.minIntrinsicWidth(height), height) }.width

    /**
     * Returns a result of the given size; block is not invoked and scope is not read, so nothing
     * is placed here.
     */
    @JvmStatic
    fun layout(scope: MeasurePassScope, width: Int, height: Int, block: () -> Unit): FlowUtilsResult =
        FlowUtilsResult(width, height)

    private inline fun measureIntrinsic(
        policy: NodeMeasurePolicy,
        measurables: List<MeasurableNode>,
        constraints: Long,
        crossinline size: (MeasurableNode, Long) -> Long,
    ): FlowUtilsResult {
        // An empty scope object; the policy's measure receives it as its MeasurePassScope.
        val scope = object : MeasurePassScope {}
        val wrapped = measurables.map { child ->
            object : MeasurableNode by child {
                override fun measure(constraints: Long): MeasuredChild {
                    // All four callers ignore the constraints argument, so the size comes only
                    // from the child's intrinsic query.
                    val packed = size(child, constraints)
                    return object : MeasuredChild(IntSizes.width(packed), IntSizes.height(packed)) {
                        override fun placeAt(x: Int, y: Int) {
                            // Placing is refused because these sizes come from intrinsic queries,
                            // not from real measurements.
                            throw IllegalStateException("Children measured for intrinsics cannot be placed")
                        }
                    }
                }
            }
        }
        return policy.measure(scope, wrapped, constraints)
    }
}
