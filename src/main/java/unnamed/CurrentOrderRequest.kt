package unnamed

/** The user's current order (the last one not yet closed), or null. */
class CurrentOrderRequest : GraphQlRequest {
    override fun operationName(): String = "CurrentOrder"

    override fun document(): String = "query CurrentOrder { currentOrder { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> = emptyMap()
}
