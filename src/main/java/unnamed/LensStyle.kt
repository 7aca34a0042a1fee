package unnamed

import androidx.compose.ui.unit.Dp

/** How a magnifier looks: its size and corner radius (unspecified: the platform's), elevation, whether it clips and whether it is a fish-eye. */
data class LensStyle(
    val size: Long = 0x7fc00000_7fc00000L,
    val cornerRadius: Dp = Dp.Unspecified,
    val elevation: Dp = Dp.Unspecified,
    val clippingEnabled: Boolean = true,
    val fishEyeEnabled: Boolean = false,
) {
    companion object {
        @JvmField
        val preset = LensStyle()
    }
}
