package unnamed

import androidx.compose.foundation.layout.height

/**
 * Sizes the height to the content's minimum intrinsic height.
 */
object MinIntrinsicHeight {
    @JvmField
    val INSTANCE: Modifier = androidx.compose.ui.Modifier.height(IntrinsicSize.Min)
}
