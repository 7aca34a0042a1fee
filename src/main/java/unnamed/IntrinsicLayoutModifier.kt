package unnamed

/** A layout modifier that sizes its content from the content's intrinsic sizes: its intrinsics, the constraints it measures the content with. */
interface IntrinsicLayoutModifier {
    fun IntrinsicScope.minIntrinsicWidth(measurable: IntrinsicMeasurableNode, height: Int): Int

    fun IntrinsicScope.maxIntrinsicWidth(measurable: IntrinsicMeasurableNode, height: Int): Int

    fun IntrinsicScope.minIntrinsicHeight(measurable: IntrinsicMeasurableNode, width: Int): Int

    fun IntrinsicScope.maxIntrinsicHeight(measurable: IntrinsicMeasurableNode, width: Int): Int

    fun MeasureScopeNode.calculateContentConstraints(measurable: MeasurableNode, constraints: Long): Long

    fun reset()
}
