/*
 * Logs for one tag. Every method ends in AppLogger.log with an Android Log priority, the tag, an
 * optional message, an optional extra map and an optional throwable, so the sinks behind AppLogger
 * decide where each line goes. The short names d, log, i, trace and warning only forward to the
 * longer forms. The companion and the AppLogger extensions are static-style entry points that take
 * the Logger as an argument.
 */
package unnamed

import android.util.Log

/** A logger for one tag. */
open class Logger(@JvmField val tag: String) {

    fun verbose(message: String, vararg args: Any?) = AppLogger.log(Log.VERBOSE, tag, message, null, null, *args)

    /**
     * trace has no level of its own and logs at VERBOSE.
     */
    fun trace(message: String, vararg args: Any?) = verbose(message, *args)

    fun debug(message: String, vararg args: Any?) = AppLogger.log(Log.DEBUG, tag, message, null, null, *args)

    /**
     * A null message is logged as the text "null", because toString is called on it.
     */
    fun d(message: Any?) = debug(message.toString())

    fun log(message: String) = debug(message)

    /**
     * info accepts Any?, so a null message reaches AppLogger.log as null rather than as text.
     */
    fun info(message: Any?, extra: Map<String, Any>? = null, vararg args: Any?) =
        AppLogger.log(Log.INFO, tag, message?.toString(), extra, null, *args)

    fun i(message: String, extra: Map<String, Any>? = null) = info(message, extra)

    /**
     * The instance warn and error take a throwable but no format arguments.
     */
    fun warn(message: String, e: Throwable? = null) = AppLogger.log(Log.WARN, tag, message, null, e)

    fun error(message: String, e: Throwable? = null) = AppLogger.log(Log.ERROR, tag, message, null, e)

    fun error(e: Throwable) = AppLogger.log(Log.ERROR, tag, null, null, e)

    override fun toString() = "Logger($tag)"

    companion object {
        @JvmStatic
        fun verbose(logger: Logger, message: String, args: Array<out Any?> = arrayOf()) = logger.verbose(message, *args)

        @JvmStatic
        fun debug(logger: Logger, message: String, args: Array<out Any?> = arrayOf()) = logger.debug(message, *args)

        @JvmStatic
        fun info(logger: Logger, message: String, extra: Map<String, Any>? = null, args: Array<out Any?> = arrayOf(), mask: Int = 0) =
            logger.info(message, extra, *args)

        @JvmStatic
        fun warn(logger: Logger, message: String, args: Array<out Any?> = arrayOf()) =
            AppLogger.log(Log.WARN, logger.tag, message, null, null, *args)

        @JvmStatic
        fun warning(logger: Logger, message: String) = logger.warn(message)
    }
}

/** [AppLogger]'s forms of the same calls, taking a [Logger] for the tag. */
fun AppLogger.info(logger: Logger, message: String, extra: Map<String, Any>? = null, args: Array<out Any?> = arrayOf(), mask: Int = 0) =
    Logger.info(logger, message, extra, args, mask)

fun AppLogger.debug(logger: Logger, message: String, args: Array<out Any?> = arrayOf()) = Logger.debug(logger, message, args)
