package unnamed

import io.reactivex.Single

/** Checks a GraphQL response and logs how long the request [tag] took since [startedAt] ([unwrapResponse]). */
class RequestTrace(
    @JvmField val index: Int,
    @JvmField val tag: String,
    @JvmField val startedAt: Long
) : (Any?) -> Single<Any?> {
    override fun invoke(response: Any?): Single<Any?> = unwrapResponse(response, tag, startedAt)
}
