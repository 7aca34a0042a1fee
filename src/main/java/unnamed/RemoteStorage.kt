package unnamed

import com.apollographql.apollo3.ApolloClient

/** A part of the backend's API, named [tag] in the logs: it calls the GraphQL client of the API host setting. */
open class RemoteStorage(@JvmField val tag: String) {
    val logger = Logger(tag)

    fun client(): ApolloClient = ApolloClientRegistry.getClient(null)

    fun graphQlClient(): ApolloClient = client()
}
