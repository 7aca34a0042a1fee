package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient

/** Sends [GraphQlRequest]s through the app's Apollo client: [post] as mutations, [get] as queries. */
class RequestClient(private val apolloClient: () -> ApolloClient) {

    fun post(request: PostRequest): ApolloCall<JsonData> = apolloClient().mutation(JsonMutation(request))

    fun get(request: GraphQlRequest): ApolloCall<JsonData> = apolloClient().query(JsonQuery(request))
}
