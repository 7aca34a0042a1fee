package unnamed

import android.location.Location
import android.view.View
import androidx.viewbinding.ViewBinding
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The small helpers the map presenter and its callbacks use: Rx scheduling and subscribing, API errors. */

private val mapLogger = Logger("MapPresenter")

fun <T> Single<T>.applySingleSchedulers(): Single<T> = applySchedulers()

fun Completable.applyCompletableSchedulers(): Completable = applySchedulers()

fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** Turns a failed API call into the app's error ([responseError] for answers with GraphQL errors). */
fun <T> Observable<T>.handleApiErrors(): Observable<T> = flatMap { value ->
    val error = responseError(value)
    if (error == null) Observable.just(value) else Observable.error(error)
}

/** [handleApiErrors] for a single call. */
fun <T> withApiErrors(single: Single<T>): Single<T> = single.flatMap { value ->
    val error = responseError(value)
    if (error == null) Single.just(value) else Single.error(error)
}

/** The time a call starts, for the call-time logs. */
fun timestamp(): Long = now()

/** Runs the call when subscribed. */
fun <D : Operation.Data> ApolloCall<D>.asSingle(): Single<ApolloResponse<D>> = asRx()

/** Subscribes to a screen's result: [onSuccess] with the value it returned, if any. */
fun <T> Maybe<T>.subscribeResult(onSuccess: ((T) -> Any?)? = null, onError: ((Throwable) -> Any?)? = null): Disposable =
    subscribeMaybe(onSuccess, onError)

fun <T> Maybe<T>.subscribeSafely(onSuccess: ((T) -> Any?)? = null, onError: ((Throwable) -> Any?)? = null): Disposable =
    subscribeMaybe(onSuccess, onError)

/** Runs the call [block] makes on a background thread and hands its outcome (the value or the error itself) to [callback] on the main thread. */
fun <T : Any> runInBackground(block: () -> Single<T>, callback: (Result<T>) -> Unit): Disposable =
    Single.defer(block).map { Result.success(it) }.onErrorReturn { Result.failure(it) }
        .applySchedulers()
        .subscribe({ callback(it) }, { mapLogger.error("runInBackground", it) })

/** [template] with `{key}` replaced by [value]. */
fun fillTemplate(template: String, key: String, value: Any?): String = Patterns.format(template, mapOf(key to value))

/** [template] with each `{key}` replaced by its value in [values]. */
fun fillTemplates(template: String, values: Map<String, Any?>): String = Patterns.format(template, values)

fun View.showIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shows the root of an included layout only when [visible]. */
fun ViewBinding.showRootIf(visible: Boolean) = root.showIf(visible)

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

val GeoPoint.latLng: LatLng get() = toLatLng()

val Place.latLng: LatLng get() = getLatLng()

/** The place as the API's PlaceInput takes it. */
fun Place.toDto(): Map<String, Any?> = OrderJson.toInput(this)
