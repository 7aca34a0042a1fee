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
        if (index < 5) (logger as CrashlyticsLogger).write(index, tag, message) else (logger as UserInfoLogger).send(index - 5, tag, message)
    }
}

/** Writes log lines into the crash report's log, so that a crash report carries the lines before it. */
class CrashlyticsLogger {
    val crashlytics = Analytics.crashlytics

    /** Writes a line at [level] 0-4 (v..e). */
    fun write(level: Int, tag: String, message: String) {
        crashlytics.value.log("${"VDIWE"[level]}/$tag: $message")
    }
}

/** The remote log: lines go to the LogDNA sink at [AppPreferences.getLogServiceUrl], tagged with the user id. */
class UserInfoLogger {
    var tag: String? = null

    /** Sends a line at [level] 0-4 (v..e). */
    fun send(level: Int, tag: String, message: String) {
        LogDna.ingestUrl = "${AppPreferences.getLogServiceUrl()}/logs/ingest"
        LogDna.log(Line("$tag: $message", LEVELS[level], this.tag))
    }

    private companion object {
        val LEVELS = listOf(Line.LEVEL_TRACE, Line.LEVEL_DEBUG, Line.LEVEL_INFO, Line.LEVEL_WARN, Line.LEVEL_ERROR)
    }
}

/** Prints a line to the system log at [priority]. */
open class SystemLogPrinter(private val priority: Int) : (String, String) -> Unit {
    override fun invoke(tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}

/** Prints a line to the system log at VERBOSE. */
object VerbosePrinter : SystemLogPrinter(Log.VERBOSE)

/** Prints a line to the system log at DEBUG. */
object DebugPrinter : SystemLogPrinter(Log.DEBUG)

/** Prints a line to the system log at INFO. */
object InfoPrinter : SystemLogPrinter(Log.INFO)

/** Prints a line to the system log at WARN. */
object WarnPrinter : SystemLogPrinter(Log.WARN)

/** Prints a line to the system log at ERROR. */
object ErrorPrinter : SystemLogPrinter(Log.ERROR)
