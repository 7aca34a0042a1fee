package unnamed

import android.os.Handler

/** A task that delivers its result on [handler] (hCaptcha's Task): [currentValue] holds the result until it expires; no listener is added here. */
open class HandlerWorker(val handler: Handler) {
    var currentValue: Any? = null

    fun start() {}

    fun expire() {
        currentValue = null
    }
}
