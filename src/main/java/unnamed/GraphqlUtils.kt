/*
 * Wraps a value in Apollo's present Optional and turns an Apollo call into an Rx Single through
 * rxCall.
 */
package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import io.reactivex.Single

object GraphqlUtils {
    /**
     * Null is wrapped too, as a present null.
     */
    @JvmStatic
    fun <T> optionalOf(value: T): Optional<T> = Optional.Present(value)

    @JvmStatic
    fun <D : Operation.Data> asRx(call: ApolloCall<D>): Single<ApolloResponse<D>> = rxCall(call)
}
