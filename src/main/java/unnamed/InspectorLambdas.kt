/*
 * Holds a shared no-op inspector block for modifiers that report nothing.
 */
package unnamed

import androidx.compose.ui.platform.InspectorInfo

/** Inspector info blocks. */
object InspectorLambdas {
    @JvmField
    val none: (InspectorInfo) -> Unit = {}
}
