package unnamed

import kotlinx.coroutines.CompletableDeferred

/** Lets scrolling wait for the list's first layout: [awaitLayout] suspends until [onLayout] was called once. */
class LayoutAwaiter {
    private val laidOut = CompletableDeferred<Unit>()

    fun onLayout() {
        laidOut.complete(Unit)
    }

    suspend fun awaitLayout() {
        laidOut.await()
    }
}
