package unnamed

/**
 * One level's method of a log sink, as a `(tag, message)` function: indices 0-4 are the crash
 * log's verbose, debug, info, warn and error, 5-9 the same levels of the remote log.
 */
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
