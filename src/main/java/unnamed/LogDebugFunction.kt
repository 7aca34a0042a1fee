package unnamed

import android.util.Log

/**
 * Exposes Log.d(tag, message) as a function value that returns Log.d's result.
 */
object LogDebugFunction: FunctionReferenceBase(2, Log::class.java, "d", "d(Ljava/lang/String;Ljava/lang/String;)I", 0), (String?, String) -> Int {
    override fun invoke(p0: String?, p1: String): Int = Log.d(p0, p1)
}

/** Logs [message] at debug level under [logger]'s tag. */
fun logDebug(logger: Logger, message: String) {
    logger.debug(message)
}
