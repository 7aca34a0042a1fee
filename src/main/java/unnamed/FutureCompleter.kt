package unnamed

import androidx.concurrent.futures.ResolvableFuture

/** Completes a future from a callback (concurrent-futures' CallbackToFutureAdapter.Completer): [completed] once it was set. */
class FutureCompleter(
    var tag: Any? = null,
    var future: Future? = Future(),
    var cancellationFuture: ResolvableFuture<Void>? = ResolvableFuture.create()
) {
    var completed: Boolean = false

    class Future(val delegate: ResolvableFuture<Any?> = ResolvableFuture.create())
}
