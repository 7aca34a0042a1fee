package unnamed

import androidx.compose.ui.semantics.ScrollAxisRange

/** The scroll state last reported for one semantics node: its ranges and the positions sent before, so the next report can tell the change. */
class ScrollObservation(
    val nodeId: Int,
    val horizontalRange: ScrollAxisRange?,
    val verticalRange: ScrollAxisRange?,
    var oldX: Float? = null,
    var oldY: Float? = null
)
