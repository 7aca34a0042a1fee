package unnamed

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.annotation.RequiresApi

/** Platform locale lists and spans. */
object PlatformLocales {
    @JvmStatic
    @RequiresApi(24)
    fun localeListOf(vararg locales: java.util.Locale): LocaleList = LocaleList(*locales)

    @JvmStatic
    @RequiresApi(24)
    fun localeSpanOf(localeList: LocaleList): LocaleSpan = LocaleSpan(localeList)
}

/** The platform locale of a Compose locale. */
fun androidx.compose.ui.text.intl.Locale.toPlatform(): java.util.Locale = java.util.Locale.forLanguageTag(toLanguageTag())
