package unnamed

/** A request that needs the logged-in user: sent only with the user's token. */
interface AuthenticatedRequest : GraphQlRequest
