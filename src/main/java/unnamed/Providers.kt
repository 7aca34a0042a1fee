package unnamed

import android.content.Context
import android.content.res.Resources
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.belveto.passenger.App
import java.util.Locale
import org.koin.core.context.GlobalContext

/** Looks the app's parts up in Koin. */
class ServiceLocator private constructor() {
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    companion object {
        @JvmStatic
        fun create(): ServiceLocator = ServiceLocator()
    }
}

/** Values kept on the device (the preferences). */
class LocalStore {
    fun getString(key: String): String? = AppPreferences.getString(key)

    fun putString(key: String, value: String?) = AppPreferences.putOrRemove(key, value)
}

/** Values kept while the app runs. */
class KeyValueStore {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String): Any? = synchronized(values) { values[key] }

    operator fun set(key: String, value: Any?) {
        synchronized(values) { values[key] = value }
    }
}

/** A selection the app registers; [kind] tells the two apart (0 and 1). Nothing here selects anything. */
class SelectionState(val kind: Int)

/** Whether a user is logged in (USER_ID stored). */
class SessionState {
    val isLoggedIn: Boolean get() = AppPreferences.getPrefs().contains("USER_ID")
}

/** The logged-in user's id, as stored. */
class UserState {
    val userId: String? get() = AppPreferences.getString("USER_ID")
}

/** The session's API token, as stored. */
class SessionHolder {
    val token: String? get() = AppPreferences.getString("TOKEN")
}

/** Collection helpers of the locale lists. */
object CollectionUtils {
    @JvmStatic
    fun <T> plus(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    @JvmStatic
    fun <T : Comparable<T>> sorted(values: Iterable<T>): List<T> = values.sorted()

    @JvmStatic
    fun <T> toList(values: Iterable<T>): List<T> = values.toList()

    @JvmStatic
    fun <T> distinct(values: Iterable<T>): List<T> = values.distinct()
}

/** The log of reading the app's locales_config.xml. */
object LocaleConfigReader {
    @JvmField
    val logger = Logger("LocaleConfigReader")
}

/** The device's locales and the languages the app and its speech support. */
object LocaleLists {
    val deviceLocales: List<Locale>
        get() {
            val list = Resources.getSystem().configuration.locales
            return (0 until list.size()).map { list[it] }
        }

    @Suppress("UNCHECKED_CAST")
    val supportedAppLocales: List<String>
        get() = ProviderFactory.APP_LOCALES() as List<String>

    val supportedSpeechLocales: List<String>
        get() {
            val languages = supportedAppLocales.map { Locale.forLanguageTag(it).language }.toSet()
            return Locale.getAvailableLocales().filter { it.language in languages && it.country.isNotEmpty() }
                .map { it.toLanguageTag() }
        }
}

/** Providers of the system services and app parts that the device report and screen tracking read. */
object ServiceIds {
    @JvmField
    val runtimeRepository: () -> RuntimeRepository = { GlobalContext.get().get<RuntimeRepository>() }

    @JvmField
    val analyticsFactory: () -> AttributeReporter = { GlobalContext.get().get<AttributeReporter>() }

    @JvmField
    val audioManager: () -> AudioManager = { service(Context.AUDIO_SERVICE) }

    @JvmField
    val batteryManager: () -> BatteryManager = { service(Context.BATTERY_SERVICE) }

    @JvmField
    val connectivityManager: () -> ConnectivityManager = { service(Context.CONNECTIVITY_SERVICE) }

    @JvmField
    val locationManager: () -> LocationManager = { service(Context.LOCATION_SERVICE) }

    @JvmField
    val powerManager: () -> PowerManager = { service(Context.POWER_SERVICE) }

    @JvmField
    val telephonyManager: () -> TelephonyManager = { service(Context.TELEPHONY_SERVICE) }

    private fun <T> service(name: String): T {
        @Suppress("UNCHECKED_CAST")
        return App.appContext().getSystemService(name) as T
    }
}
