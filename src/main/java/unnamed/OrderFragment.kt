package unnamed

/** The GraphQL fragment of an order: its fields as the response holds them (see [OrderJson.ORDER_FIELDS]). */
data class OrderFragment(
    val fields: Map<String, Any?>
) {
    fun toOrder(): Order = OrderJson.toOrder(fields)
}
