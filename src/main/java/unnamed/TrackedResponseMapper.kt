package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** [NetworkResponseFunction] for a call described by a [RequestTracker]. */
class TrackedResponseMapper<T>(private val tracker: RequestTracker) : Function<T, SingleSource<T>> {
    override fun apply(response: T): SingleSource<T> =
        unwrapResponse(response, tracker.name, tracker.startTime)
}
