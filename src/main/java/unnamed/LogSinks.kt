package unnamed

import android.util.Log
import com.google.gson.Gson
import com.mazenrashed.logdnaandroidclient.LogDna
import com.mazenrashed.logdnaandroidclient.models.Line

/** The initializers of [AppLogger]'s lazy parts. */
object LoggerInitializers {
    @JvmField
    val userInfo: () -> UserInfoLogger = { UserInfoLogger() }

    @JvmField
    val crashlytics: () -> CrashlyticsLogger = { CrashlyticsLogger() }

    @JvmField
    val gson: () -> Gson = { Gson() }
}

/** One level of a log sink as `(tag, message)`: 0-4 crash log v..e, 5-9 remote log v..e. */
class LoggerMethodRef(private val logger: Any, private val index: Int) : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        when (index) {
            0 -> (logger as CrashlyticsLogger).v(tag, message)
            1 -> (logger as CrashlyticsLogger).d(tag, message)
            2 -> (logger as CrashlyticsLogger).i(tag, message)
            3 -> (logger as CrashlyticsLogger).w(tag, message)
            4 -> (logger as CrashlyticsLogger).e(tag, message)
            5 -> (logger as UserInfoLogger).v(tag, message)
            6 -> (logger as UserInfoLogger).d(tag, message)
            7 -> (logger as UserInfoLogger).i(tag, message)
            8 -> (logger as UserInfoLogger).w(tag, message)
            else -> (logger as UserInfoLogger).e(tag, message)
        }
    }
}

/** Writes log lines into the crash report's log, so that a crash report carries the lines before it. */
class CrashlyticsLogger {
    val crashlytics = Analytics.crashlytics

    fun v(tag: String, message: String) = write("V", tag, message)

    fun d(tag: String, message: String) = write("D", tag, message)

    fun i(tag: String, message: String) = write("I", tag, message)

    fun w(tag: String, message: String) = write("W", tag, message)

    fun e(tag: String, message: String) = write("E", tag, message)

    private fun write(level: String, tag: String, message: String) {
        crashlytics.value.log("$level/$tag: $message")
    }
}

/** The remote log: lines go to the LogDNA sink at the LOG_HOST setting, tagged with the user id. */
class UserInfoLogger {
    var tag: String? = null

    fun v(tag: String, message: String) = send(Line.LEVEL_TRACE, tag, message)

    fun d(tag: String, message: String) = send(Line.LEVEL_DEBUG, tag, message)

    fun i(tag: String, message: String) = send(Line.LEVEL_INFO, tag, message)

    fun w(tag: String, message: String) = send(Line.LEVEL_WARN, tag, message)

    fun e(tag: String, message: String) = send(Line.LEVEL_ERROR, tag, message)

    private fun send(level: String, tag: String, message: String) {
        LogDna.ingestUrl = AppPreferences.getString("LOG_HOST")?.let { "${ServerConfig.apiScheme}://$it/logs/ingest" }
        LogDna.log(Line("$tag: $message", level, this.tag))
    }
}

/** Prints a line to the system log at VERBOSE. */
object VerbosePrinter : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        Log.v(tag, message)
    }
}

/** Prints a line to the system log at DEBUG. */
object DebugPrinter : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** Prints a line to the system log at INFO. */
object InfoPrinter : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        Log.i(tag, message)
    }
}

/** Prints a line to the system log at WARN. */
object WarnPrinter : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        Log.w(tag, message)
    }
}

/** Prints a line to the system log at ERROR. */
object ErrorPrinter : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        Log.e(tag, message)
    }
}
