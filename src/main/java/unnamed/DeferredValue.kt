package unnamed

/** A coroutine result that may be read once it completed (kotlinx Deferred). */
typealias DeferredValue = kotlinx.coroutines.Deferred<*>
