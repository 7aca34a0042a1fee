package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes on the main thread's results of the map screen's streams: each value goes to [onNext]; an error is logged. */
fun <T> Observable<T>.subscribeToUpdates(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { Logger("Subscriptions").warn("updates error $it", it) })

/** Subscribes: the value goes to [onSuccess]; an error is logged. */
fun <T> Single<T>.subscribeToResult(onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { Logger("Subscriptions").warn("result error $it", it) })

/** Subscribes: completion runs [onComplete]; an error is logged. */
fun Completable.subscribeToCompletion(onComplete: () -> Any?): Disposable =
    subscribe({ onComplete() }, { Logger("Subscriptions").warn("completion error $it", it) })
