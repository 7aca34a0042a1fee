/*
 * Turns an Apollo call into a Single through rxCall and subscribes it on the io scheduler, away
 * from the subscribing thread.
 */
package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** GraphQL calls as Rx streams. */
object RxCalls {
    @JvmStatic
    fun <D : Operation.Data> single(call: ApolloCall<D>): Single<ApolloResponse<D>> =
        rxCall(call).subscribeOn(Schedulers.io())
}
