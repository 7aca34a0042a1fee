package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import com.belveto.passenger.exceptions.ApolloApiException
import io.reactivex.Single

/** Checks a GraphQL response and logs how long the request [tag] took since [startedAt]: a response with errors. */
class RequestTrace(
    @JvmField val index: Int,
    @JvmField val tag: String,
    @JvmField val startedAt: Long
) : (Any?) -> Single<Any?> {
    override fun invoke(response: Any?): Single<Any?> {
        val elapsed = nowMillis() - startedAt
        val errors = (response as? ApolloResponse<*>)?.errors
        return if (!errors.isNullOrEmpty()) {
            logger.warn("$tag failed in ${elapsed}ms: $errors")
            Single.error(ApolloApiException(errors))
        } else {
            logger.debug("$tag done in ${elapsed}ms")
            Single.just(response)
        }
    }

    companion object {
        private val logger = Logger("Request")
    }
}
