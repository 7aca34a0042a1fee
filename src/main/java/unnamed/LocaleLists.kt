package unnamed

import android.content.res.Resources
import java.util.Locale

/** The device's locales and the languages the app and its speech support. */
object LocaleLists {
    /** The device's locales, in the user's order. */
    val deviceLocales: List<Locale>
        get() {
            val list = Resources.getSystem().configuration.locales
            return (0 until list.size()).map { list[it] }
        }

    /** The app's languages (res/xml/locales_config.xml). */
    @Suppress("UNCHECKED_CAST")
    val supportedAppLocales: List<String>
        get() = ProviderFactory.APP_LOCALES() as List<String>

    /** The system locales of the app's languages, as tags. */
    val supportedSpeechLocales: List<String>
        get() {
            val languages = supportedAppLocales.map { Locale.forLanguageTag(it).language }.toSet()
            return Locale.getAvailableLocales().filter { it.language in languages && it.country.isNotEmpty() }
                .map { it.toLanguageTag() }
        }
}
