package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** The colour content is drawn in. */
object ContentColorLocal {
    @JvmField
    val local: ProvidableCompositionLocal<ColorValue> = compositionLocalOf { ColorValue(ColorValues.BLACK) }
}
