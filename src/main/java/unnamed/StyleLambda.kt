/*
 * Builds a modifier that gives the field a minimum width and height taken from the packed size
 * PackedSizeKt computes for the style. The pixels are converted to dp with the current density.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver

/** Gives a text field at least the width of one default character in [style] (kind 3). */
class StyleLambda(private val style: TextStyle, private val kind: Int) : LambdaBase(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The group brackets the two composition-local reads and has to be closed by
        // endReplaceableGroup before returning.
        composer.startReplaceableGroup(1582736677)
        val density = composer.consume(LocalDensity)
        val resolver = composer.consume(LocalFontFamilyResolver)
        val size = PackedSizeKt.defaultTextSize(style, density, resolver)
        val result = with(density) {
            modifier.defaultMinSize(minWidth = IntSizes.width(size).toDp(), minHeight = IntSizes.height(size).toDp())
        }
        composer.endReplaceableGroup()
        return result
    }
}
