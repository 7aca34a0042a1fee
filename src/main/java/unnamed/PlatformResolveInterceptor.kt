package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Lets the platform change a font request before it resolves: its style, family, synthesis and weight. */
interface PlatformResolveInterceptor {
    fun interceptFontStyle(fontStyle: Int): Int = fontStyle

    fun interceptFontFamily(fontFamily: FontFamily?): FontFamily? = fontFamily

    fun interceptFontSynthesis(fontSynthesis: Int): Int = fontSynthesis

    fun interceptFontWeight(fontWeight: FontWeight): FontWeight = fontWeight
}
