package unnamed

/** Sets the ride service (car class) of an order; the answer is the updated order. */
class SetServiceMutation(
    val id: String,
    val serviceId: Optional<String?>
) : JsonMutation(
    "SetService",
    "mutation SetService(\$id: ID!, \$serviceId: ID) { setService(id: \$id, serviceId: \$serviceId) { ${OrderJson.ORDER_FIELDS} } }",
    mapOf("id" to id, "serviceId" to serviceId)
) {
    override fun toString(): String = "SetServiceMutation(id=$id, serviceId=$serviceId)"
}
