package unnamed

import androidx.compose.foundation.layout.height

/** Sizes the height to the content's maximum intrinsic height. */
object MaxIntrinsicHeight {
    val INSTANCE: Modifier
        get() = modifier

    private val modifier: Modifier = androidx.compose.ui.Modifier.height(IntrinsicSize.Max)
}
