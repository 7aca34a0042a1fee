package unnamed

import com.apollographql.apollo3.ApolloClient

/** The GraphQL client of the companies' calls. */
class CompanyApiImpl {
    fun client(): ApolloClient = ApolloClientRegistry.getClient(null)
}
