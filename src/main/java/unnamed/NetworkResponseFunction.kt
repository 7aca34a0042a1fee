package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The check of one backend call's response in a flatMap: logs the time of the call [name] since
 * [startTime] and fails on GraphQL errors ([unwrapResponse]). [index] is the merged function's
 * case number.
 */
class NetworkResponseFunction<T>(
    @JvmField val index: Int,
    @JvmField val name: String,
    @JvmField val startTime: Long
) : Function<T, SingleSource<T>> {
    override fun apply(response: T): SingleSource<T> = unwrapResponse(response, name, startTime)
}
