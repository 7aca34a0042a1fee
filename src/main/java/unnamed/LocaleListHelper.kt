/*
 * Converts a LocaleList to platform locales, either wrapped in a locale span or applied as a text
 * paint's locales.
 */
package unnamed

import android.os.Build
import androidx.annotation.RequiresApi

internal object LocaleListHelper {
    /**
     * Converts each entry in list order, and the platform list keeps that order.
     */
    fun toPlatformLocaleList(localeList: LocaleList): Any {
        val locales = localeList.map { it.toPlatform() }.toTypedArray()
        return PlatformLocales.localeSpanOf(PlatformLocales.localeListOf(*locales))
    }

    /**
     * Setting textLocales needs API 24, so callers must check the level first.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun applyTextLocales(
        textPaint: ComposeTextPaint,
        localeList: LocaleList
    ) {
        val locales = localeList.map { it.toPlatform() }.toTypedArray()
        textPaint.textLocales = PlatformLocales.localeListOf(*locales)
    }
}
