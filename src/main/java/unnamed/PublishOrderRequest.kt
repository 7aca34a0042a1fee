package unnamed

/** Publishes a draft order, so that drivers are searched for it. */
data class PublishOrderRequest(val id: String) : PostRequest {
    override fun operationName(): String = "PublishOrder"

    override fun document(): String =
        "mutation PublishOrder(\$id: ID!) { publishOrder(id: \$id) { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("id" to id)
}
