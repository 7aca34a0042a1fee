package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Single

/** Reads the answers of the order option calls: each is the updated order. */
object MutationResultMappers {
    @JvmField
    val extrasResult: (ApolloResponse<JsonData>) -> Single<Order> = { OrderResponses.toOrder(it) }

    @JvmField
    val noteResult: (ApolloResponse<JsonData>) -> Single<Order> = { OrderResponses.toOrder(it) }

    @JvmField
    val passengerCountResult: (ApolloResponse<JsonData>) -> Single<Order> = { OrderResponses.toOrder(it) }
}
