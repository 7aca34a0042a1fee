package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily

/** What a text field lays its text out with: the [text], its [style], the [density] and the font resolver. */
class TextDelegateInfo(
    val text: AnnotatedString,
    val style: TextStyle,
    val density: Density,
    val fontResolver: FontFamily.Resolver,
)
