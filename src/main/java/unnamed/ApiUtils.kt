package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Single

/** Static forms of the API helpers the order option calls use. */
object ApiUtils {

    @JvmStatic
    fun <T> optionalOf(value: T): Optional<T> = com.apollographql.apollo3.api.Optional.Present(value)

    @JvmStatic
    fun <D : Operation.Data> toRxSingle(call: ApolloCall<D>): Single<ApolloResponse<D>> = rxCall(call)
}
