package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions of the dialog and field layouts.
 */
object Dimens {
    /** The vertical padding of a dialog's content. */
    val verticalPadding: Dp = 8.dp
}
