/*
 * Maps a typeface request on a system font family to an Android Typeface. It returns null for any
 * other family, so that family is not resolved here. On API 28 and above the exact weight is
 * applied; below that only bold and italic can be expressed.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.GenericFontFamily

/** Resolves the system families (default, sans-serif, serif, monospace, cursive) to platform typefaces of the asked weight and style. */
class PlatformFontFamilyTypefaceAdapter {
    fun resolve(request: TypefaceRequest): TypefaceResult? {
        val family = request.fontFamily
        val base = when (family) {
            // Both a missing family and FontFamily.Default give the platform default, and a
            // generic family is created by its name, for example "serif".
            null -> Typeface.DEFAULT
            is GenericFontFamily -> Typeface.create(family.name, Typeface.NORMAL)
            else -> if (family == FontFamily.Default) Typeface.DEFAULT else return null
        }
        // Only style value 1 counts as italic; every other value is upright.
        val italic = request.fontStyle == 1
        val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(base, request.fontWeight.weight, italic)
        } else {
            // Before API 28, weights of 600 and up become bold: weight 500 italic gives ITALIC,
            // and weight 700 italic gives BOLD_ITALIC.
            val bold = request.fontWeight.weight >= 600
            Typeface.create(base, if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL)
        }
        return TypefaceResult(typeface)
    }
}
