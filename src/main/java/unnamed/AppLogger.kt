/*
 * Formats log calls into one line and routes them by Android log level. Debug builds print to the
 * console. Other builds pass messages at or above minLevel to handlers built on the Crashlytics
 * and user-info loggers. Three lazy holders supply those two loggers and a Gson instance. log is
 * the single entry point: the level helpers call it, and it runs the printer, dispatchLog and the
 * write handlers in that order, reporting an error instead if any of them throws.
 */
package unnamed

import android.util.Log
import com.belveto.passenger.BuildConfig

object AppLogger {

    /**
     * Lowest level that non-debug builds pass on. Levels are Android's Log constants, so setting
     * this to Log.WARN drops VERBOSE, DEBUG and INFO.
     */
    var minLevel: Int = Log.INFO

    val userInfoHolder = lazy(LoggerInitializers.userInfo)
    val crashlyticsHolder = lazy(LoggerInitializers.crashlytics)
    val gsonHolder = lazy(LoggerInitializers.gson)

    val printHandlers: Map<Int, (String, String) -> Unit> = mapOf(
        Log.VERBOSE to VerbosePrinter,
        Log.DEBUG to DebugPrinter,
        Log.INFO to InfoPrinter,
        Log.WARN to WarnPrinter,
        Log.ERROR to ErrorPrinter
    )

    /**
     * Building this map calls getCrashlyticsLogger while the object initialises, so the holders
     * above must be declared first or they would still be unset. Levels that have no entry here,
     * such as Log.ASSERT, are ignored.
     */
    val logHandlers = mapOf(
        Log.VERBOSE to LoggerMethodRef(getCrashlyticsLogger(), 0),
        Log.DEBUG to LoggerMethodRef(getCrashlyticsLogger(), 1),
        Log.INFO to LoggerMethodRef(getCrashlyticsLogger(), 2),
        Log.WARN to LoggerMethodRef(getCrashlyticsLogger(), 3),
        Log.ERROR to LoggerMethodRef(getCrashlyticsLogger(), 4),
    )

    val writeHandlers = mapOf(
        Log.VERBOSE to LoggerMethodRef(getUserInfo(), 5),
        Log.DEBUG to LoggerMethodRef(getUserInfo(), 6),
        Log.INFO to LoggerMethodRef(getUserInfo(), 7),
        Log.WARN to LoggerMethodRef(getUserInfo(), 8),
        Log.ERROR to LoggerMethodRef(getUserInfo(), 9)
    )

    fun getUserInfo(): UserInfoLogger {
        return userInfoHolder.value
    }

    fun getCrashlyticsLogger(): CrashlyticsLogger {
        return crashlyticsHolder.value
    }

    /**
     * Prints only in debug builds, and also prints the throwable's stack trace when one is given.
     */
    fun dispatchToPrinter(tag: String, logLevel: Int, message: String, e: Throwable?) {
        if (!BuildConfig.DEBUG) {
            return
        }

        printHandlers[logLevel]?.let { handler ->
            handler(tag, message)

            e?.printStackTrace()
        }
    }

    /**
     * Uses the opposite build check from dispatchToPrinter: only non-debug builds reach these
     * handlers, and only for levels at or above minLevel.
     */
    fun dispatchLog(logLevel: Int, tag: String, message: String) {
        if (BuildConfig.DEBUG) {
            return
        }

        if (logLevel < minLevel) {
            return
        }

        logHandlers[logLevel]?.let { handler ->
            handler(tag, message)
        }
    }

    /**
     * Logs the call first, then sets the id both as the user-info logger's tag and as the
     * Crashlytics user id.
     */
    fun setUserId(id: String) {
        debug("AppLogger", "setUserId $id")
        getUserInfo().tag = id
        getCrashlyticsLogger().crashlytics.value.setUserId(id)
    }

    /**
     * Example: an IllegalStateException with message boom, message "id=%d", args 5 and extra {k=1}
     * give "IllegalStateException: boom id=5 {"k":1}", and null parts are left out. Formatting
     * runs before the try, so a format error reaches the caller.
     */
    fun log(logLevel: Int, tag: String, message: String?, extra: Map<String, Any>?, e: Throwable?, vararg args: Any?) {
        val errorDescription = (e?.let { e ->
            "${e::class.simpleName}: ${e.message}"
        })

        var fullMessage = if (args.isNotEmpty()) {
            message?.let { message ->
                String.format(message, *args)
            }
        } else {
            message
        }

        val extraMessage = extra?.let { extra ->
            gsonHolder.value.toJson(extra)
        }

        fullMessage = listOfNotNull(errorDescription, fullMessage, extraMessage).joinToString(" ")

        try {
            dispatchToPrinter(tag, logLevel, fullMessage, e)

            dispatchLog(logLevel, tag, fullMessage)

            // apply is inline, so this return exits log itself. Write handlers run only in
            // non-debug builds at or above minLevel.
            apply {
                if (BuildConfig.DEBUG || logLevel < minLevel) {
                    return
                }

                writeHandlers[logLevel]?.let { handler ->
                    handler(tag, fullMessage)
                }

                Unit
            }
        } catch (e: Exception) {
            val errorDescription2 = "${e::class.simpleName}: ${e.message}"

            dispatchToPrinter(tag, Log.ERROR, errorDescription2, e)

            dispatchLog(Log.ERROR, tag, errorDescription2)
        }
    }

    fun logLazy(logLevel: Int, tag: String, getMessage: () -> String) {
        if (BuildConfig.DEBUG) {
            if (logLevel < minLevel) {
                return
            }
        }

        log(logLevel, tag, getMessage(), null, null)
    }

    fun debug(tag: String, message: String, vararg args: Any?) {
        log(Log.INFO, tag, message, null, null, *args)
    }

    fun warn(tag: String, message: String, extraMessageMap: Map<String, Any>?, e: Throwable?, vararg args: Any?) {
        log(Log.WARN, tag, message, extraMessageMap, e, *args)
    }

    fun error(tag: String, message: String, extraMessageMap: Map<String, Any>?, e: Throwable?, vararg args: Any?) {
        log(Log.ERROR, tag, message, extraMessageMap, e, *args)
    }

}
