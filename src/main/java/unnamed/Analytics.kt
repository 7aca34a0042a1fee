package unnamed

import android.os.Bundle

/** Stand-in for the analytics and crash-reporting services (the real ones need Google Play services): it keeps the events, attributes and crash-report lines in memory. */
object Analytics {
    @JvmField
    val log = Logger("Analytics")

    val events = mutableListOf<Pair<String, Bundle?>>()

    val attributes = mutableMapOf<String?, Any?>()

    val crashlytics: Lazy<CrashReports> = lazy { CrashReports() }

    class CrashReports {
        val lines = mutableListOf<String>()
        val keys = mutableMapOf<String, Any?>()
        var user: String? = null

        fun log(message: String) {
            lines.add(message)
        }

        fun setUserId(id: String) {
            user = id
        }

        fun setCustomKey(key: String, value: Any?) {
            keys[key] = value
        }
    }

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        log.debug("logEvent $name $params")
        events.add(name to params)
    }

    @JvmStatic
    fun setBoolean(key: String, value: Boolean?) {
        attributes[key] = value
    }

    @JvmStatic
    fun setString(key: String?, value: String?) {
        attributes[key] = value
    }
}
