package unnamed

import androidx.compose.ui.platform.LocalView

/**
 * Android composition locals.
 */
object AndroidLocals {
    /** The Android view hosting the composition. */
    @JvmField
    val localView: androidx.compose.runtime.ProvidableCompositionLocal<android.view.View> = LocalView
}
