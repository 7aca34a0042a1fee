package unnamed

/** Sets how an order is paid (a PaymentMethodInput: type and card id). */
data class SetPaymentMethodRequest(
    val id: String,
    val method: PaymentMethod
) : PostRequest {
    override fun operationName(): String = "SetPaymentMethod"

    override fun document(): String =
        "mutation SetPaymentMethod(\$id: ID!, \$paymentMethod: PaymentMethodInput!) {" +
            " setPaymentMethod(id: \$id, paymentMethod: \$paymentMethod) { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> =
        mapOf("id" to id, "paymentMethod" to mapOf("type" to method.type, "cardId" to method.cardId))
}
