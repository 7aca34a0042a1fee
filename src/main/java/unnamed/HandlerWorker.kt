package unnamed

import android.os.Handler

/** A task that delivers its result on [handler] (hCaptcha's Task): [currentValue] holds the result, [start] posts it to the listeners. */
open class HandlerWorker(val handler: Handler) {
    var currentValue: Any? = null
    var isExpired: Boolean = false
        private set
    private val successListeners = ArrayList<(Any?) -> Unit>()
    private val failureListeners = ArrayList<(Throwable) -> Unit>()

    fun addOnSuccessListener(listener: (Any?) -> Unit): HandlerWorker {
        successListeners.add(listener)
        return this
    }

    fun addOnFailureListener(listener: (Throwable) -> Unit): HandlerWorker {
        failureListeners.add(listener)
        return this
    }

    fun start() {
        val result = currentValue
        handler.post {
            if (isExpired) {
                failureListeners.forEach { it(IllegalStateException("token expired")) }
            } else {
                successListeners.forEach { it(result) }
            }
        }
    }

    fun expire() {
        isExpired = true
        currentValue = null
        failureListeners.forEach { it(IllegalStateException("token expired")) }
    }
}
