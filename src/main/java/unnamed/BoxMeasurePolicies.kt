/*
 * Makes the box measure policy and remembers it in the composition, so recomposition reuses the
 * same policy object until alignment or propagateMinConstraints changes.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/** Measure policies of boxes. */
object BoxMeasurePolicies {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy {
        composer.startReplaceableGroup(56522820)
        val changed = composer.changed(alignment) or composer.changed(propagateMinConstraints)
        var remembered = composer.rememberedValue()
        // Empty means this slot has nothing remembered yet, as on the first composition.
        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = policyOf(alignment, propagateMinConstraints)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        return remembered as MeasurePolicy
    }

    private fun policyOf(alignment: Alignment, propagateMinConstraints: Boolean) = MeasurePolicy { measurables, constraints ->
        val childConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(childConstraints) }
        // With no children the size starts at 0 and is clamped up to the minimum.
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            for (placeable in placeables) {
                val position = alignment.align(IntSize(placeable.width, placeable.height), IntSize(width, height), layoutDirection)
                placeable.place(position)
            }
        }
    }
}
