package unnamed

import androidx.compose.ui.text.font.FontWeight

/** Font weights by name. */
object TextFontWeight {
    @JvmField
    val NORMAL: FontWeight = FontWeight.Normal
}
