package unnamed

/** The coroutine scope an effect block runs in. */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
