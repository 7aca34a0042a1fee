package unnamed

/** The marker of the GraphQL mutations, which the clients send with `mutation` (the rest with `query`). */
typealias MutationOperation = com.apollographql.apollo3.api.Mutation<*>
