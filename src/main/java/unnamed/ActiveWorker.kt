package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs the [block] of a coroutine LiveData while it has observers: [runJob] is the running block, [cancelJob] the pending cancel. */
class ActiveWorker(
    val liveData: LiveData<*>,
    val block: suspend () -> Unit,
    val timeoutInMs: Long,
    val scope: CoroutineScope,
    val onDone: () -> Unit
) {
    var runJob: Job? = null
    var cancelJob: Job? = null
}
