package unnamed

import com.apollographql.apollo3.api.ApolloRequest

/**
 * Holds a single Apollo request.
 */
class RequestWrapper(val request: ApolloRequest<*>)
