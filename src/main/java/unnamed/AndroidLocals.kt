/*
 * Gives the Compose LocalView composition local as a field.
 */
package unnamed

import androidx.compose.ui.platform.LocalView

/** Android composition locals. */
object AndroidLocals {
    @JvmField
    val localView: androidx.compose.runtime.ProvidableCompositionLocal<android.view.View> = LocalView
}
