package unnamed

/** The coroutines library's scope, as the copies name it. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
