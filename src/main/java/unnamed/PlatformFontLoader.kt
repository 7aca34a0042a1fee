package unnamed

import androidx.compose.ui.text.font.Font

/** Loads fonts on the platform: [loadBlocking] gives the platform typeface of a font, or null when it cannot be loaded. */
interface PlatformFontLoader {
    val cacheKey: Any?

    fun loadBlocking(font: Font): Any?
}
