package unnamed

import android.util.Log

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
