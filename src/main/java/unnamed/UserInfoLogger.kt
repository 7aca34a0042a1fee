package unnamed

import com.mazenrashed.logdnaandroidclient.LogDna
import com.mazenrashed.logdnaandroidclient.models.Line

/**
 * The remote log: sends each line to the LogDNA sink, under the user's id as [tag] once it is
 * known.
 */
class UserInfoLogger {
    var tag: String? = null

    fun v(tag: String, message: String) = send(Line.LEVEL_TRACE, tag, message)

    fun d(tag: String, message: String) = send(Line.LEVEL_DEBUG, tag, message)

    fun i(tag: String, message: String) = send(Line.LEVEL_INFO, tag, message)

    fun w(tag: String, message: String) = send(Line.LEVEL_WARN, tag, message)

    fun e(tag: String, message: String) = send(Line.LEVEL_ERROR, tag, message)

    private fun send(level: String, tag: String, message: String) {
        LogDna.log(Line("$tag: $message", level, this.tag))
    }
}
