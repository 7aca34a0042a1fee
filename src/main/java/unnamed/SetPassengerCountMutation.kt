package unnamed

/** Sets how many passengers an order carries; the answer is the updated order. */
class SetPassengerCountMutation(
    val id: String,
    val passengerCount: Optional<Int?>
) : JsonMutation(
    "SetPassengerCount",
    "mutation SetPassengerCount(\$id: ID!, \$passengerCount: Int) { setPassengerCount(id: \$id, passengerCount: \$passengerCount) { ${OrderJson.ORDER_FIELDS} } }",
    mapOf("id" to id, "passengerCount" to passengerCount)
) {
    override fun toString(): String = "SetPassengerCountMutation(id=$id, passengerCount=$passengerCount)"
}
