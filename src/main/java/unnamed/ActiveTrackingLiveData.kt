/*
 * A LiveData that ties a worker's jobs to whether it has active observers. onActive drops any
 * pending cancel job and starts the run job only when none exists. onInactive launches a cancel
 * block on the main immediate dispatcher and keeps it in cancelJob, so the next onActive can
 * cancel it.
 */
package unnamed

import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import kotlinx.coroutines.MainCoroutineDispatcher

class ActiveTrackingLiveData : LiveData<Any?>() {

    var observers: SafeIterableMap<Any?, Any?> = SafeIterableMap<Any?, Any?>()

    var worker: ActiveWorker? = null

    suspend fun runWithContinuation() {
    }

    override fun onActive() {
        val iterator = observers.iterator() as Iterator<Map.Entry<Any?, Any?>>
        if (iterator.hasNext()) {
            EntryValues.unwrap((iterator.next() as Map.Entry<*, *>).value)
            throw NullPointerException()
        }

        // A re-activation keeps an existing runJob; a new one starts only when runJob is null.
        worker?.also { current ->
            current.cancelJob?.cancel(null)
            current.cancelJob = null

            if (current.runJob == null) {
                current.runJob = current.scope.startJob(block = WorkerRunBlock(current, null))
            }
        }
    }

    override fun onInactive() {
        val iterator = observers.iterator() as Iterator<Map.Entry<Any?, Any?>>
        if (iterator.hasNext()) {
            EntryValues.unwrap((iterator.next() as Map.Entry<*, *>).value)
            throw NullPointerException()
        }

        worker?.also { current ->
            val job = current.cancelJob

            // cancelJob must be null here; otherwise error() throws IllegalStateException.
            when {
                job != null -> error("Cancel call cannot happen without a maybeRun")
            }

            AppDispatchers.defaultDispatcher.also { _ ->
                val executor = (MainDispatcherHolder.dispatcher as MainCoroutineDispatcher).immediate

                current.cancelJob = current.scope.startJob(executor, block = WorkerCancelBlock(current, null))
            }
        }
    }

}
