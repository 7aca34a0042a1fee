/*
 * Maps a pay-order response to an Order, completing empty when payOrder is null.
 */
package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Maybe

object OrderResultMappers {
    /**
     * Expects an ApolloResponse whose data is PayOrderMutation.Data or null; any other input makes
     * the cast throw.
     */
    @JvmField
    val PAY_ORDER: (Any?) -> Maybe<Order> = { response ->
        val json = ((response as ApolloResponse<*>).data as PayOrderMutation.Data?)?.payOrder
        if (json == null) Maybe.empty() else Maybe.fromCallable { OrderJson.toOrder(json) }
    }
}
