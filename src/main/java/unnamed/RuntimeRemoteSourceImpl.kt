package unnamed

import com.apollographql.apollo3.ApolloClient

/** The backend API that device reports are sent to. */
class RuntimeRemoteSourceImpl {
    fun client(): ApolloClient = ApolloClientRegistry.getClient(null)
}
