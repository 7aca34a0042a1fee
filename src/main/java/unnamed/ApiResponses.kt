package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import com.belveto.passenger.exceptions.ApolloApiException
import com.belveto.passenger.exceptions.HttpException
import com.belveto.passenger.exceptions.MissingCompanyException
import com.belveto.passenger.exceptions.UnauthorizedException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlinx.coroutines.runBlocking

/** Running the backend's GraphQL operations as Rx streams, and turning its errors into the app's exceptions. */

private val apiLogger = Logger("Api")

/** Sends a mutation (the client's `mutation`). */
fun <D : Mutation.Data> ApolloClient.mutate(mutation: Mutation<D>): ApolloCall<D> = mutation(mutation)

/** Runs the call when subscribed, on the subscriber's thread, giving its one response; an HTTP 401 fails as UnauthorizedException, other HTTP errors as HttpException, and a call its subscriber disposed ends quietly. */
fun <D : Operation.Data> rxCall(call: ApolloCall<D>): Single<ApolloResponse<D>> = Single.create { emitter ->
    try {
        emitter.onSuccess(runBlocking { call.execute() })
    } catch (e: ApolloHttpException) {
        emitter.tryOnError(if (e.statusCode == 401) UnauthorizedException() else HttpException("HTTP ${e.statusCode}: ${e.message}"))
    } catch (e: Exception) {
        emitter.tryOnError(e)
    }
}

/** [rxCall] as an extension. */
fun <D : Operation.Data> ApolloCall<D>.asRx(): Single<ApolloResponse<D>> = rxCall(this)

/** An optional operation argument, absent for null. */
fun <T> toRequestValue(value: T?): Optional<T> = Optional.presentIfNotNull(value)

/** The exception for a response's GraphQL errors (extensions.code UNAUTHORIZED, MISSING_COMPANY, else ApolloApiException), or null. */
fun responseError(response: Any?): Throwable? {
    val errors: List<Error> = (response as? ApolloResponse<*>)?.errors ?: return null
    if (errors.isEmpty()) return null
    val codes = errors.map { it.extensions?.get("code")?.toString() }
    return when {
        "UNAUTHORIZED" in codes -> UnauthorizedException()
        "MISSING_COMPANY" in codes -> MissingCompanyException()
        else -> ApolloApiException(errors.map { it.message })
    }
}

/** Logs how long the call [name] took since [startTime] and passes the response on. */
fun <T> trackCallTime(name: String, startTime: Long, response: T): Single<T> {
    apiLogger.debug("$name ${now() - startTime}ms")
    return Single.just(response)
}

/** Passes a response without errors on, and fails with [responseError] otherwise. */
fun <T> unwrapResponse(response: T): Single<T> {
    val error = responseError(response)
    return if (error == null) Single.just(response) else Single.error(error)
}

/** [trackCallTime] and then [unwrapResponse]. */
fun <T> unwrapResponse(response: T, name: String, startTime: Long): Single<T> =
    trackCallTime(name, startTime, response).flatMap { unwrapResponse(it) }

/** Subscribes with a success and an error callback. */
fun <T> Single<T>.subscribeApi(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) =
    subscribe({ onSuccess(it) }, { onError(it) })

/** A flatMap step that logs a call's time and fails on its GraphQL errors. */
class NetworkResponseFunction<T : Any>(
    @JvmField val index: Int,
    @JvmField val name: String,
    @JvmField val startTime: Long
) : Function<T, SingleSource<T>> {
    constructor(tracker: RequestTracker) : this(tracker.index, tracker.name, tracker.startTime)

    override fun apply(response: T): SingleSource<T> = unwrapResponse(response, name, startTime)
}

/** The name and start time of one backend call, for [TrackedResponseMapper]. */
class RequestTracker(@JvmField val index: Int, @JvmField val name: String, @JvmField val startTime: Long)

/** [NetworkResponseFunction] for a call described by a [RequestTracker]. */
typealias TrackedResponseMapper<T> = NetworkResponseFunction<T>

/** The clock of the backend calls. */
object SystemTime {
    @JvmStatic
    fun now(): Long = nowMillis()
}
