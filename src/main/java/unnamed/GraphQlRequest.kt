package unnamed

/**
 * A request to the GraphQL API (`<host>/passenger_api`): its operation document and variables.
 * The answer comes back as plain JSON ([JsonData]).
 */
interface GraphQlRequest {
    fun operationName(): String

    fun document(): String

    fun variables(): Map<String, Any?>
}
