/*
 * Picks the measure policy of a column inside a replaceable group, and accepts only top
 * arrangement with start alignment.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasurePolicy

/** Measure policies of columns. */
object ColumnMeasurePolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal, composer: Composer): MeasurePolicy {
        composer.startReplaceableGroup(1089876336)
        // Both must match: for example, Arrangement.Top with Alignment.CenterHorizontally throws
        // instead of returning a policy.
        val policy = if (arrangement == Arrangement.Top && alignment == androidx.compose.ui.Alignment.Start) {
            androidx.compose.foundation.layout.DefaultColumnMeasurePolicy
        } else {
            throw IllegalArgumentException("Only a top-start column is laid out here")
        }
        composer.endReplaceableGroup()
        return policy
    }
}
