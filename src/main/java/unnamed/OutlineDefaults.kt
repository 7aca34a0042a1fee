package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Dimensions of outlined fields. */
object OutlineDefaults {
    val cutoutPadding: Dp = 4.dp
}
