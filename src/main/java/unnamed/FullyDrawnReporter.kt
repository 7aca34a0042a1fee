package unnamed

import java.util.concurrent.Executor

class FullyDrawnReporter(
    executor: Executor,
    reportFullyDrawn: ReportFullyDrawnCallback
) {
    private val lock = Any()
    private var reportFullyDrawnCallback: (() -> Unit)? = reportFullyDrawn
    private var executor: Executor? = executor
    private var reported = false
    private val callbacks: MutableList<() -> Unit> = mutableListOf()

    /**
     * Sets reported and runs the queued callbacks under the lock, then clears the list so none of
     * them runs twice. The first call also reports fully drawn through the executor.
     */
    fun markFullyDrawn() {
        synchronized(lock) {
            if (!reported) {
                val report = reportFullyDrawnCallback
                if (report != null) executor?.execute { report() }
            }
            reported = true
            callbacks.forEach { it() }
            callbacks.clear()
        }
    }
}
