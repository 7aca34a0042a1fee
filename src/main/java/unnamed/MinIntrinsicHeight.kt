package unnamed

import androidx.compose.foundation.layout.height

/** Sizes the height to the content's minimum intrinsic height. */
object MinIntrinsicHeight {
    val INSTANCE: Modifier
        get() = modifier

    private val modifier: Modifier = androidx.compose.ui.Modifier.height(IntrinsicSize.Min)
}
