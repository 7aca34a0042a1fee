package unnamed

import androidx.compose.ui.text.TextRange

/** Comparisons of text ranges (Compose's TextRange). */
object TextSelectionRange {
    fun rangeEquals(a: TextRange, b: TextRange): Boolean = a == b
}
