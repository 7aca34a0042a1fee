package unnamed

/** The coroutine scope a lifecycle-bound block runs in. */
typealias ui0 = kotlinx.coroutines.CoroutineScope
