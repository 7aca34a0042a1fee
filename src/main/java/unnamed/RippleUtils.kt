package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

val RIPPLE_SIZE_PADDING = 10.dp

/**
 * Computes the ripple end radius from the diagonal of [bounds], padded when [bounded].
 */
fun Density.getRippleEndRadius(bounded: Boolean, bounds: Size): Float {
    // Half the bounds diagonal. A 30x40 bounds gives 25, plus the padding when bounded.
    val distance = Offset(bounds.width, bounds.height).getDistance() / 2f
    return if (bounded) distance + RIPPLE_SIZE_PADDING.toPx() else distance
}
