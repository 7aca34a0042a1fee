/*
 * Exposes Compose's LocalDensity as a static field of this object.
 */
package unnamed

import androidx.compose.ui.platform.LocalDensity

/** UI composition locals. */
object UiLocals {
    @JvmField
    val localDensity: androidx.compose.runtime.ProvidableCompositionLocal<Density> = LocalDensity
}
