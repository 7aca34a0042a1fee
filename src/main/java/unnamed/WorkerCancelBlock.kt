package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The coroutine of [ActiveWorker.cancelJob]: after the timeout, cancels the running block if the LiveData still has no observers. */
class WorkerCancelBlock(private val worker: ActiveWorker, val completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(worker.timeoutInMs)
        if (!worker.liveData.hasActiveObservers()) {
            worker.runJob?.cancel()
            worker.runJob = null
        }
    }
}
