package unnamed

import androidx.compose.ui.platform.InspectorInfo

/**
 * Inspector info blocks.
 */
object InspectorLambdas {
    /** Records nothing. */
    @JvmField
    val none: (InspectorInfo) -> Unit = {}
}
