/*
 * Makes a layout node as wide as its child's minimum intrinsic width: both intrinsic-width queries
 * report the child's minimum, while height queries pass through unchanged.
 */
package unnamed

object IntrinsicSizeModifier : IntrinsicLayoutModifier {
    override fun IntrinsicScope.minIntrinsicWidth(measurable: IntrinsicMeasurableNode, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun IntrinsicScope.maxIntrinsicWidth(measurable: IntrinsicMeasurableNode, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun IntrinsicScope.minIntrinsicHeight(measurable: IntrinsicMeasurableNode, width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun IntrinsicScope.maxIntrinsicHeight(measurable: IntrinsicMeasurableNode, width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    override fun MeasureScopeNode.calculateContentConstraints(
        measurable: MeasurableNode,
        constraints: Long
    ): Long {
        // Reads the maximum height from the packed constraints, asks the child for its minimum
        // intrinsic width at that height and returns constraints fixed to that width.
        return ConstraintsUtils.fixedWidth(
            measurable.minIntrinsicWidth(ConstraintValues.maxHeight(constraints))
        )
    }

    override fun reset() {
    }
}
