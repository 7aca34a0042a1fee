package unnamed

import androidx.compose.ui.text.font.FontWeight

/** The Android resolve interceptor: it scales the weight by the font weight adjustment of the device's configuration. */
open class AndroidFontResolveInterceptor(private val fontWeightAdjustment: Int = 0) : PlatformResolveInterceptor {
    override fun interceptFontWeight(fontWeight: FontWeight): FontWeight {
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) return fontWeight
        val weight = (fontWeight.weight + fontWeightAdjustment).coerceIn(1, 1000)
        return FontWeight(weight)
    }
}
