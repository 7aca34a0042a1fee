package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/** GraphQL calls as Rx streams. */
object RxCalls {
    /** Sends the call when subscribed, on the io scheduler, and gives its one response. */
    @JvmStatic
    fun <D : Operation.Data> single(call: ApolloCall<D>): Single<ApolloResponse<D>> =
        Single.fromCallable { runBlocking { call.execute() } }.subscribeOn(Schedulers.io())
}
