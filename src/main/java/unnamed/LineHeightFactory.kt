/*
 * Turns a minimum and maximum line count into a height range for a modifier inside a composition.
 * It measures one line and then two lines of the style, using the current density and font
 * resolver. The difference is the height each extra line adds, and the results go to heightIn. The
 * replaceable group opened at the start is closed before returning, which keeps the composer's
 * groups balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.unit.Dp

/** Limits a text field's height to between [minLines] and [maxLines] lines of [style]: the height of one line is measured with the text's font. */
class LineHeightFactory(
    private val minLines: Int,
    private val maxLines: Int,
    private val style: TextStyle,
) : LambdaBase(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(408240218)
        val density = composer.consume(LocalDensity)
        val resolver = composer.consume(LocalFontFamilyResolver)
        val firstLine = IntSizes.height(PackedSizeKt.textSize("H", 1, style, density, resolver))
        val firstTwoLines = IntSizes.height(PackedSizeKt.textSize("H\nH", 2, style, density, resolver))
        // If "H" measures 20 px and "H\nH" measures 46 px, each further line adds 26 px, so
        // minLines 3 gives a minimum of 20 + 26 * 2 = 72 px.
        val lineHeight = firstTwoLines - firstLine
        // A minLines of 1 and a maxLines of Int.MAX_VALUE mean no bound, so Dp.Unspecified leaves
        // that side of heightIn open. Skipping Int.MAX_VALUE also avoids multiplying lineHeight by
        // about two billion.
        val minHeight = if (minLines == 1) null else firstLine + lineHeight * (minLines - 1)
        val maxHeight = if (maxLines == Int.MAX_VALUE) null else firstLine + lineHeight * (maxLines - 1)
        // The pixel heights are turned into Dp with the density read from the composition above.
        val result = with(density) {
            modifier.heightIn(
                min = minHeight?.toDp() ?: Dp.Unspecified,
                max = maxHeight?.toDp() ?: Dp.Unspecified,
            )
        }
        composer.endReplaceableGroup()
        return result
    }
}
