package unnamed

import androidx.compose.ui.graphics.asComposeColorFilter

/** A tint: the platform colour filter drawn images get. */
class TintFilter(@JvmField val colorFilter: android.graphics.ColorFilter) {
    fun toCompose(): androidx.compose.ui.graphics.ColorFilter = colorFilter.asComposeColorFilter()
}
