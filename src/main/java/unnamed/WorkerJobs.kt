package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Launches [block] in this scope (with [context] added), as CoroutineScope.launch. */
fun CoroutineScope.startJob(context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> Unit): Job =
    launch(context) { block() }
