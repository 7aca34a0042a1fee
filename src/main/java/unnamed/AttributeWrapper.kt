package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Single

/** The device report's argument and call helpers. */
object AttributeWrapper {
    /** An attribute's value: left out of the report while unknown (null). */
    @JvmStatic
    fun <T> wrap(value: T?): Optional<T?> = Optional.presentIfNotNull(value)

    /** The call as a Single ([rxCall]). */
    @JvmStatic
    fun <D : Operation.Data> toSingle(call: ApolloCall<D>): Single<ApolloResponse<D>> = rxCall(call)
}
