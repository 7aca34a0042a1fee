package unnamed

/** Changes a draft order's pickup and dropoff (each a PlaceInput, see [toDto]). */
data class SetAddressesRequest(
    val id: String,
    val pickup: Map<String, Any?>,
    val dropoff: Map<String, Any?>
) : PostRequest {
    override fun operationName(): String = "SetAddresses"

    override fun document(): String =
        "mutation SetAddresses(\$id: ID!, \$pickup: PlaceInput!, \$dropoff: PlaceInput!) {" +
            " setAddresses(id: \$id, pickup: \$pickup, dropoff: \$dropoff) { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("id" to id, "pickup" to pickup, "dropoff" to dropoff)
}
