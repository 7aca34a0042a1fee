package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText

/**
 * Applies visual transformations.
 */
object VisualFilters {
    /** [text] as [transformation] shows it, with the offset mapping between the two. */
    @JvmStatic
    fun transform(transformation: VisualTransformation, text: AnnotatedString): TransformedText =
        transformation.filter(text)
}
