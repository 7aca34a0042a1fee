package unnamed

/** A request that changes something on the server: sent as a GraphQL mutation. */
interface PostRequest : GraphQlRequest
