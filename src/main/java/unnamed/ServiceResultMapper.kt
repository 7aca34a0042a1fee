package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Single

/** Reads the answer of the set-service call ([kind] 1): the updated order. */
class ServiceResultMapper(private val api: OrderApiImpl, private val kind: Int) : (ApolloResponse<JsonData>) -> Single<Order> {
    override fun invoke(response: ApolloResponse<JsonData>): Single<Order> = OrderResponses.toOrder(response)
}
