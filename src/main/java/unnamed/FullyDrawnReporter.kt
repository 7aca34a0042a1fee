package unnamed

import java.util.concurrent.Executor

class FullyDrawnReporter(
    executor: androidx.activity.b,
    reportFullyDrawn: ReportFullyDrawnCallback
) {
    private val lock = Any()
    private var reportFullyDrawnCallback: (() -> Unit)? = null
    private var executor: Executor? = null
    private var reported = false
    private val callbacks: MutableList<() -> Unit> = mutableListOf()

    /**
     * Sets reported and runs the queued callbacks under the lock, then clears the list so none of
     * them runs twice.
     */
    fun markFullyDrawn() {
        synchronized(lock) {
            reported = true
            callbacks.forEach { it() }
            callbacks.clear()
        }
    }
}
