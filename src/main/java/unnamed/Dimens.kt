package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Dimensions of the dialog and field layouts. */
object Dimens {
    val verticalPadding: Dp = 8.dp
}
