package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import com.belveto.passenger.exceptions.ApolloApiException
import com.belveto.passenger.exceptions.UnauthorizedException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Unwraps a GraphQL response: logs how long the request [tag] took since [startTime], and gives its data, or. */
class TimedRequestFunction(
    private val index: Int,
    private val tag: String,
    private val startTime: Long,
) : Function<ApolloResponse<*>, SingleSource<Any>> {

    override fun apply(response: ApolloResponse<*>): SingleSource<Any> {
        logger.debug("$tag took ${Clock.nowMillis() - startTime} ms")
        val errors = response.errors
        if (!errors.isNullOrEmpty()) {
            val unauthorized = errors.any { error ->
                error.extensions?.get("code") == "UNAUTHORIZED" || error.message.contains("unauthorized", true)
            }
            return Single.error(if (unauthorized) UnauthorizedException() else ApolloApiException(errors.map { it.message }))
        }
        val data: Any = response.data ?: return Single.error(ApolloApiException(null))
        return Single.just(data)
    }

    companion object {
        private val logger = Logger("Request")
    }
}
