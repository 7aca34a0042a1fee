package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread coroutine dispatcher (kotlinx), with its `immediate` form. */
typealias MainDispatcher = MainCoroutineDispatcher
