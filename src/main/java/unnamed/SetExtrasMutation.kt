package unnamed

/** Sets the extras (ids) of an order; the answer is the updated order. */
class SetExtrasMutation(
    val id: String,
    val extras: Optional<List<String>?>
) : JsonMutation(
    "SetExtras",
    "mutation SetExtras(\$id: ID!, \$extras: [ID!]) { setExtras(id: \$id, extras: \$extras) { ${OrderJson.ORDER_FIELDS} } }",
    mapOf("id" to id, "extras" to extras)
) {
    override fun toString(): String = "SetExtrasMutation(id=$id, extras=$extras)"
}
