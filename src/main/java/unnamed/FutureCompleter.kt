package unnamed

import androidx.concurrent.futures.ResolvableFuture

/**
 * Completes a future from a callback (concurrent-futures' CallbackToFutureAdapter.Completer):
 * [completed] once set, the [future] it completes (whose [Future.delegate] takes the outcome),
 * and the references it drops once the future took it.
 */
class FutureCompleter(
    var tag: Any? = null,
    var future: Future? = Future(),
    var cancellationFuture: ResolvableFuture<Void>? = ResolvableFuture.create()
) {
    var completed: Boolean = false

    /** The future handed out, backed by [delegate]. */
    class Future(val delegate: ResolvableFuture<Any?> = ResolvableFuture.create())
}
