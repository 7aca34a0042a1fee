package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions of outlined fields.
 */
object OutlineDefaults {
    /** The gap left on each side of the label in the outline. */
    val cutoutPadding: Dp = 4.dp
}
