/*
 * Small GraphQL helpers: a present optional, an Rx Single of an Apollo call, and an id hashed from
 * an operation document.
 */
package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Single
import java.security.MessageDigest

/** Helpers of the app's GraphQL operations. */
object GraphQlUtils {
    @JvmStatic
    fun <V> present(value: V): Optional<V> = Optional.present(value)

    @JvmStatic
    fun <D : Operation.Data> toRxSingle(call: ApolloCall<D>): Single<ApolloResponse<D>> = RxCalls.single(call)

    /**
     * SHA-256 of the document's bytes as 64 lowercase hex characters, two per byte.
     */
    @JvmStatic
    fun operationId(document: String): String =
        MessageDigest.getInstance("SHA-256").digest(document.toByteArray()).joinToString("") { "%02x".format(it) }
}
