package unnamed

import kotlin.coroutines.Continuation

/** The coroutine of [ActiveWorker.runJob]: runs the block, then reports it done. */
class WorkerRunBlock(private val worker: ActiveWorker, val completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        worker.block()
        worker.onDone()
    }
}
