/*
 * Maps order responses to Rx types: toOrder turns the root of the response data into an Order, and
 * toCancelResult keeps only success or failure.
 */
package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Completable
import io.reactivex.Single

/** Reads the answers of the order requests. */
object OrderResponses {

    @Suppress("UNCHECKED_CAST")
    fun toOrder(response: ApolloResponse<JsonData>): Single<Order> = Single.fromCallable {
        // Missing data fails the Single with NoSuchElementException; inside fromCallable, mapping
        // errors also fail the Single instead of throwing to the caller.
        val json = response.data?.root() as Map<String, Any?>? ?: throw NoSuchElementException("no order")
        OrderJson.toOrder(json)
    }

    fun toCancelResult(response: ApolloResponse<JsonData>): Completable = toOrder(response).ignoreElement()
}
