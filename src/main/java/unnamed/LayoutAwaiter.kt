package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Lets scrolling wait for the list's first layout: [awaitLayout] suspends until [onLayout] was
 * called once.
 */
class LayoutAwaiter {
    private val laidOut = CompletableDeferred<Unit>()

    /** Marks the first layout done. */
    fun onLayout() {
        laidOut.complete(Unit)
    }

    /** Suspends until the first layout is done. */
    suspend fun awaitLayout() {
        laidOut.await()
    }
}
