/*
 * Builds a platform BlendModeColorFilter from a packed Compose color and an integer blend mode
 * through the shared instance. It needs API 29 because BlendModeColorFilter and
 * android.graphics.BlendMode start there.
 */
package unnamed

import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Makes blend-mode colour filters (API 29). */
class TintFilterFactory private constructor() {
    @RequiresApi(29)
    fun create(color: Long, blendMode: Int): ColorFilter {
        // Codes 0 through 13 map in order to these modes, and any other code, such as 14 or -1,
        // falls back to SRC_IN.
        val mode = when (blendMode) {
            0 -> android.graphics.BlendMode.CLEAR
            1 -> android.graphics.BlendMode.SRC
            2 -> android.graphics.BlendMode.DST
            3 -> android.graphics.BlendMode.SRC_OVER
            4 -> android.graphics.BlendMode.DST_OVER
            5 -> android.graphics.BlendMode.SRC_IN
            6 -> android.graphics.BlendMode.DST_IN
            7 -> android.graphics.BlendMode.SRC_OUT
            8 -> android.graphics.BlendMode.DST_OUT
            9 -> android.graphics.BlendMode.SRC_ATOP
            10 -> android.graphics.BlendMode.DST_ATOP
            11 -> android.graphics.BlendMode.XOR
            12 -> android.graphics.BlendMode.PLUS
            13 -> android.graphics.BlendMode.MODULATE
            else -> android.graphics.BlendMode.SRC_IN
        }
        // The Long is read as the ULong a Compose Color packs, then converted to an ARGB int for
        // the platform filter.
        return BlendModeColorFilter(Color(color.toULong()).toArgb(), mode)
    }

    companion object {
        @JvmField
        val instance = TintFilterFactory()
    }
}
