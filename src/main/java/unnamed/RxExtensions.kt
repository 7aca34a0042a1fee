/*
 * RxJava helpers for the app. The applySchedulers forms subscribe upstream on io and deliver on
 * the main thread. The subscribe helpers take optional callbacks, and an error with no handler
 * goes to a shared logger. The WithCallbacks forms add doOnSubscribe and doFinally on top of
 * these, and RxUtils and RxExtensions forward static calls to the extensions with reordered
 * arguments. executeCall wraps a blocking OkHttp call in a Single.
 */
package unnamed

import android.os.SystemClock
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Logs the errors that reach a subscriber with no error handler of its own. */
private val rxLogger = Logger("Rx")

/** Work on the io scheduler, results on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Because of observeOn, the success or error callback runs on the main thread.
 */
fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Maybe callers use this name; the scheduling is the same as the other forms.
 */
fun <T> Maybe<T>.applyMaybeSchedulers(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * A success becomes a Maybe success and an error stays an error, so the result is never empty.
 */
fun <T> Single<T>.asMaybe(): Maybe<T> = toMaybe()

/** Subscribes with the given callbacks; an error with no handler is logged instead of being thrown to the scheduler. */
fun <T> Observable<T>.subscribeWithLog(
    onStart: (() -> Any?)? = null,
    onNext: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null,
    onComplete: (() -> Any?)? = null
): Disposable = subscribe(
    { onNext?.invoke(it) },
    { if (onError != null) onError(it) else rxLogger.warn("unhandled error $it", it) },
    { onComplete?.invoke() },
    { onStart?.invoke() }
)

/**
 * Forwards unchanged. The order onStart, onNext, onError, onComplete differs from RxJava's
 * subscribe, where onSubscribe comes last.
 */
fun <T> Observable<T>.subscribeSafe(
    onStart: (() -> Any?)? = null,
    onNext: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null,
    onComplete: (() -> Any?)? = null
): Disposable = subscribeWithLog(onStart, onNext, onError, onComplete)

/**
 * With no onError, a failure is logged at warn level instead of failing the subscription. A null
 * onSuccess still subscribes and drops the value.
 */
fun <T> Single<T>.subscribeSingle(
    onSuccess: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null
): Disposable = subscribe(
    { onSuccess?.invoke(it) },
    { if (onError != null) onError(it) else rxLogger.warn("unhandled error $it", it) }
)

/**
 * Another name for subscribeSingle, with the same null-callback rules.
 */
fun <T> Single<T>.subscribeSafely(
    onSuccess: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null
): Disposable = subscribeSingle(onSuccess, onError)

/**
 * The Completable form takes onComplete first and onError second. An error with no handler is
 * logged the same way.
 */
fun Completable.subscribeSafely(
    onComplete: (() -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null
): Disposable = subscribe(
    { onComplete?.invoke() },
    { if (onError != null) onError(it) else rxLogger.warn("unhandled error $it", it) }
)

/**
 * A Maybe ends either in onSuccess or, when empty, in onComplete, never both.
 */
fun <T> Maybe<T>.subscribeMaybe(
    onSuccess: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null,
    onComplete: (() -> Any?)? = null
): Disposable = subscribe(
    { onSuccess?.invoke(it) },
    { if (onError != null) onError(it) else rxLogger.warn("unhandled error $it", it) },
    { onComplete?.invoke() }
)

/**
 * onStart comes last in the arguments but runs first, from doOnSubscribe, before onComplete or
 * onError.
 */
fun Completable.subscribeCompletable(
    onComplete: (() -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null,
    onStart: (() -> Any?)? = null
): Disposable = doOnSubscribe { onStart?.invoke() }.subscribeSafely(onComplete, onError)

/** onStart runs on subscription, onFinish after success, error or disposal. */
fun <T> Single<T>.subscribeWithCallbacks(
    onStart: (() -> Any?)? = null,
    onFinish: (() -> Any?)? = null,
    onSuccess: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null
): Disposable = doOnSubscribe { onStart?.invoke() }.doFinally { onFinish?.invoke() }.subscribeSingle(onSuccess, onError)

/**
 * Here onFinish runs once after success, empty completion, error or disposal.
 */
fun <T> Maybe<T>.subscribeWithCallbacks(
    onStart: (() -> Any?)? = null,
    onFinish: (() -> Any?)? = null,
    onSuccess: ((T) -> Any?)? = null,
    onComplete: (() -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null
): Disposable = doOnSubscribe { onStart?.invoke() }.doFinally { onFinish?.invoke() }.subscribeMaybe(onSuccess, onError, onComplete)

/**
 * The Completable form has the same order: onStart on subscription, onFinish after completion,
 * error or disposal.
 */
fun Completable.subscribeWithCallbacks(
    onStart: (() -> Any?)? = null,
    onFinish: (() -> Any?)? = null,
    onComplete: (() -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null
): Disposable = doOnSubscribe { onStart?.invoke() }.doFinally { onFinish?.invoke() }.subscribeSafely(onComplete, onError)

/** Runs [request] on [client] when subscribed; a response that is not 2xx is an error. */
fun executeCall(request: Request, client: OkHttpClient, name: String): Single<Response> = Single.fromCallable {
    // execute blocks until the server answers, so the Single needs a background scheduler such as
    // io.
    val response = client.newCall(request).execute()
    // Closing releases the body here. Callers can still use the code and headers, but not the
    // body.
    response.close()
    // Any code outside 200..299 fails the Single with an IOException; a name of orders and a 404
    // give "orders: HTTP 404".
    if (!response.isSuccessful) throw java.io.IOException("$name: HTTP ${response.code}")
    response
}

/** Milliseconds since the device booted. */
fun elapsedMillis(): Long = SystemClock.elapsedRealtime()

/** Wall-clock milliseconds. */
fun nowMillis(): Long = System.currentTimeMillis()

/**
 * Returns the same wall-clock value as nowMillis.
 */
fun now(): Long = nowMillis()

/** The static forms of the helpers above, as call sites use them (a trailing int is a default-argument mask). */
object RxUtils {
    // currentTimeMillis and now both read nowMillis.
    @JvmStatic fun currentTimeMillis(): Long = nowMillis()

    @JvmStatic fun now(): Long = nowMillis()

    // Forwards to Single.applySchedulers: io for the work, main thread for the result.
    @JvmStatic fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()

    @JvmStatic fun schedule(completable: Completable): Completable = completable.applySchedulers()

    // The arguments map in order to subscribeWithCallbacks's onStart, onFinish, onSuccess and
    // onError.
    @JvmStatic
    fun <T> subscribeWith(
        single: Single<T>,
        onStart: (() -> Any?)?,
        onFinally: (() -> Any?)?,
        onSuccess: ((T) -> Any?)?,
        onError: ((Throwable) -> Any?)?,
        mask: Int = 0
    ): Disposable = single.subscribeWithCallbacks(onStart, onFinally, onSuccess, onError)

    // Reorders for subscribeCompletable, so onStart runs on subscription, before onComplete or
    // onError.
    @JvmStatic
    fun subscribeSafely(
        completable: Completable,
        onComplete: (() -> Any?)?,
        onError: ((Throwable) -> Any?)?,
        onStart: (() -> Any?)?,
        mask: Int = 0
    ): Disposable = completable.subscribeCompletable(onComplete, onError, onStart)
}

/**
 * Static forms of the Observable helpers, with their own argument order.
 */
object RxExtensions {
    /**
     * Uses rxbinding's textChanges, which emits the view's current text first and then each
     * change.
     */
    @JvmStatic fun textChanges(view: TextView): Observable<CharSequence> = view.textChanges()

    @JvmStatic fun applySchedulers(completable: Completable): Completable = completable.applySchedulers()

    /**
     * Takes onError, onComplete, onNext in that order and passes no onStart.
     */
    @JvmStatic
    fun <T> subscribe(
        source: Observable<T>,
        onError: ((Throwable) -> Any?)? = null,
        onComplete: (() -> Any?)? = null,
        onNext: ((T) -> Any?)? = null
    ): Disposable = source.subscribeWithLog(null, onNext, onError, onComplete)

    /**
     * Same as subscribe, plus an onStart that runs on subscription.
     */
    @JvmStatic
    fun <T> subscribeSafe(
        source: Observable<T>,
        onError: ((Throwable) -> Any?)?,
        onComplete: (() -> Any?)?,
        onNext: ((T) -> Any?)?,
        onStart: (() -> Any?)?,
        mask: Int = 0
    ): Disposable = source.subscribeSafe(onStart, onNext, onError, onComplete)
}
