package unnamed

/** A request to the GraphQL API (`<host>/passenger_api`): its operation document and variables. */
interface GraphQlRequest {
    fun operationName(): String

    fun document(): String

    fun variables(): Map<String, Any?>
}
