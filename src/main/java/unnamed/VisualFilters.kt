/*
 * Lets Java code run a visual transformation's filter on annotated text and get back the
 * transformed text.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText

/** Applies visual transformations. */
object VisualFilters {
    @JvmStatic
    fun transform(transformation: VisualTransformation, text: AnnotatedString): TransformedText =
        transformation.filter(text)
}
