/*
 * Supplies the app's shared objects through thirty zero-argument factories, one preset instance
 * per index from 0 to 29 in the companion. invoke switches on the index to construct an object,
 * fetch one from a library or a system service from the app context, or compute a locale list.
 * Index 29, and any index without a branch, falls through to reading the locales config resource.
 */
package unnamed

import android.os.PowerManager
import android.telephony.TelephonyManager
import com.belveto.passenger.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.belveto.passenger.App
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

class ProviderFactory(private val index: Int) : Function0<Any?> {

    /**
     * Each constant fixes its index once, so callers pass these instances instead of numbers; the
     * index alone decides what invoke returns.
     */
    companion object {
        @JvmField val SERVICE_LOCATOR = ProviderFactory(0)
        @JvmField val ORDER_REPOSITORY = ProviderFactory(1)
        @JvmField val LOCAL_STORE = ProviderFactory(2)
        @JvmField val PHONE_NUMBER_UTIL = ProviderFactory(3)
        @JvmField val KEY_VALUE_STORE = ProviderFactory(4)
        @JvmField val POWER_MANAGER = ProviderFactory(5)
        @JvmField val SELECTION_STATE = ProviderFactory(6)
        @JvmField val CANDIDATE_STORAGE = ProviderFactory(7)
        @JvmField val COMPANY_STORAGE = ProviderFactory(8)
        @JvmField val ORDER_STORAGE = ProviderFactory(9)
        @JvmField val DOCUMENTS_STORAGE = ProviderFactory(10)
        @JvmField val EXTRAS_STORAGE = ProviderFactory(11)
        @JvmField val HELP_STORAGE = ProviderFactory(12)
        @JvmField val LOGIN_STORAGE = ProviderFactory(13)
        @JvmField val MESSAGES_STORAGE = ProviderFactory(14)
        @JvmField val ORDER_API = ProviderFactory(15)
        @JvmField val CARDS_STORAGE = ProviderFactory(16)
        @JvmField val PLACE_STORAGE = ProviderFactory(17)
        @JvmField val PROMOTION_STORAGE = ProviderFactory(18)
        @JvmField val SESSION_STATE = ProviderFactory(19)
        @JvmField val USER_STORAGE = ProviderFactory(20)
        @JvmField val VOUCHER_STORAGE = ProviderFactory(21)
        @JvmField val SESSION_HOLDER = ProviderFactory(22)
        @JvmField val TELEPHONY_MANAGER = ProviderFactory(23)
        @JvmField val USER_STATE = ProviderFactory(24)
        @JvmField val SECOND_SELECTION_STATE = ProviderFactory(25)
        @JvmField val DEVICE_LANGUAGES = ProviderFactory(26)
        @JvmField val AVAILABLE_LOCALES = ProviderFactory(27)
        @JvmField val COMBINED_LANGUAGES = ProviderFactory(28)
        @JvmField val APP_LOCALES = ProviderFactory(29)
    }

    override fun invoke(): Any? {
        when (index) {
            0 -> return ServiceLocator.create()
            1 -> return OrderRepositoryImpl()
            2 -> return LocalStore()
            3 -> return PhoneNumberUtil.getInstance()
            4 -> return KeyValueStore()
            5 -> {
                val context = App.appContext()
                // The power service is looked up by its string name and cast, so a null lookup
                // makes the cast throw.
                val powerService =
                    context.getSystemService("power")
                return powerService as PowerManager
            }
            6 -> return SelectionState(0)
            7 -> return CandidateFetcher("CandidateRemoteStorage")
            8 -> return CompanyRemoteStorage("CompanyRemoteStorage")
            9 -> return OrderRemoteStorage("OrderRemoteStorage")
            10 -> return DocumentsRemoteStorage("DocumentsRemoteStorage")
            11 -> return ExtrasRemoteStorage("ExtrasRemoteStorage")
            12 -> return HelpRemoteStorage("HelpRemoteStorage")
            13 -> return LoginRemoteStorage("LoginRemoteStorage")
            14 -> return MessagesRemoteStorage("MessagesRemoteStorage")
            15 -> {
                // The API object is given the current time as its start and a fixed delay before
                // it is returned.
                val storage = OrderApi("OrderRemoteStorage")
                storage.startTime = RxUtils.now()
                storage.delayMillis = 9900L
                return storage
            }
            16 -> return CardsRemoteStorage("CardsRemoteStorage")
            17 -> return ReverseGeocoder("PlaceRemoteStorage")
            18 -> return PromotionRemoteStorage("PromotionRemoteStorage")
            19 -> return SessionState()
            20 -> return UserRemoteStorage("UserRemoteStorage")
            21 -> return VoucherRemoteStorage("VoucherRemoteStorage")
            22 -> return SessionHolder()
            23 -> {
                // Same lookup-and-cast pattern as the power manager, here for the telephony
                // service.
                return App.appContext().getSystemService("phone") as TelephonyManager
            }
            24 -> return UserState()
            25 -> return SelectionState(1)
            26 -> return deviceLanguages()
            // Returns the JVM's Locale array rather than a list.
            27 -> return Locale.getAvailableLocales()
            // App locales come first, followed by the speech locales in sorted order; the app list
            // itself is not sorted.
            28 -> return CollectionUtils.plus(
                LocaleLists.supportedAppLocales,
                CollectionUtils.sorted(LocaleLists.supportedSpeechLocales)
            )
        }
        // Reached for index 29 and for any index without a branch.
        return localesConfig()
    }

    /**
     * Maps each device locale to its language code in device order, then drops repeats, so two
     * regional variants of one language give one entry.
     */
    private fun deviceLanguages(): List<String> {
        val locales = LocaleLists.deviceLocales

        // Sized to the locale count, the most entries possible before repeats are dropped.
        val languages = ArrayList<String>(locales.size)
        var i: Int = 0
        val length = locales.size
        while (i < length) {
            languages.add(locales[i].language)
            i++
        }

        return CollectionUtils.toList(CollectionUtils.distinct(languages))
    }

    /**
     * Collects a value from each locale element in the config XML by walking parser events until
     * the document ends.
     */
    private fun localesConfig(): List<String> {
        val context = App.appContext()
        val locales = ArrayList<String>()
        try {
            // locales_config.xml, closed once read or failed
            context.resources.getXml(R.xml.locales_config).use { xml ->
                while (xml.eventType != XmlPullParser.END_DOCUMENT) {
                    // Only the first attribute of each locale element is read, whatever its name.
                    if (xml.eventType == XmlPullParser.START_TAG && xml.name == "locale") {
                        locales.add(xml.getAttributeValue(0))
                    }
                    // next is called on every event, including matched ones, so the loop always
                    // advances.
                    xml.next()
                }
            }
        } catch (e: Exception) {
            // Any failure is logged instead of thrown, and the entries read before it are still
            // returned, possibly none.
            LocaleConfigReader.logger.error("Cannot parse locales_config.xml", e)
        }
        return CollectionUtils.toList(locales)
    }
}
