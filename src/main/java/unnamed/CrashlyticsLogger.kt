package unnamed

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
