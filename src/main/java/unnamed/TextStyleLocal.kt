package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** The text style content is written in. */
object TextStyleLocal {
    @JvmField
    val local: ProvidableCompositionLocal<TextStyle> = compositionLocalOf { TextStyle.Default }
}
