/*
 * Exposes rxCall as a static method that turns an Apollo call into a Single of its response, with
 * no scheduler set.
 */
package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Single

object RxAdapter {
    @JvmStatic
    fun <D : Operation.Data> toSingle(call: ApolloCall<D>): Single<ApolloResponse<D>> = rxCall(call)
}
