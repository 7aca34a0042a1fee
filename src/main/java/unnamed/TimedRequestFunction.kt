package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import com.belveto.passenger.exceptions.ApolloApiException
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Unwraps a GraphQL response ([unwrapResponse]: logs how long the request [tag] took since [startTime], fails on its errors) and gives its data. */
class TimedRequestFunction(
    private val index: Int,
    private val tag: String,
    private val startTime: Long,
) : Function<ApolloResponse<*>, SingleSource<Any>> {

    override fun apply(response: ApolloResponse<*>): SingleSource<Any> =
        unwrapResponse(response, tag, startTime).map { it.data ?: throw ApolloApiException(null) }
}
