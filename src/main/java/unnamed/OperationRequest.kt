package unnamed

/** A request to run one GraphQL operation (Apollo's ApolloRequest). */
typealias OperationRequest = com.apollographql.apollo3.api.ApolloRequest<*>
