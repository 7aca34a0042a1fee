package unnamed

/** Cancels an order; the answer is the cancelled order. */
data class CancelOrderRequest(val id: String) : PostRequest {
    override fun operationName(): String = "CancelOrder"

    override fun document(): String =
        "mutation CancelOrder(\$id: ID!) { cancelOrder(id: \$id) { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("id" to id)
}
