/*
 * Lets subclasses measure with the raw packed Long of Constraints: the final override unwraps
 * constraints.value and forwards to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.unit.Constraints

/** A layout modifier measured with packed constraints. */
abstract class ModifierNodeBase : LayoutModifier {
    abstract fun MeasureScope.measure(measurable: Measurable, constraints: Long): MeasureResult

    /**
     * Final, so a subclass can only supply the Long overload.
     */
    final override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(measurable, constraints.value)
}
