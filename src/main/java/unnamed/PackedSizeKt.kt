/*
 * Measures text by laying out a single Paragraph with no size limits and packing its rounded-up
 * width and height into one Long.
 */
package unnamed

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil

/** Text sizes in packed IntSize form (width high, height low). */
object PackedSizeKt {
    @JvmStatic
    fun defaultTextSize(style: TextStyle, density: Density, fontResolver: FontFamily.Resolver): Long =
        textSize("H", 1, style, density, fontResolver)

    @JvmStatic
    fun textSize(text: String, maxLines: Int, style: TextStyle, density: Density, fontResolver: FontFamily.Resolver): Long {
        // Empty Constraints leave the paragraph unbounded, so it takes its natural width and stops
        // only at maxLines.
        val paragraph = Paragraph(
            text = text,
            style = style,
            constraints = Constraints(),
            density = density,
            fontFamilyResolver = fontResolver,
            maxLines = maxLines,
        )
        // Values are rounded up, so a height of 10.2 becomes 11.
        return IntSizes.pack(ceil(paragraph.minIntrinsicWidth).toInt(), ceil(paragraph.height).toInt())
    }
}
