package unnamed

/** Sets the note to the driver of an order; the answer is the updated order. */
class SetNoteMutation(
    val id: String,
    val note: Optional<String?>
) : JsonMutation(
    "SetNote",
    "mutation SetNote(\$id: ID!, \$note: String) { setNote(id: \$id, note: \$note) { ${OrderJson.ORDER_FIELDS} } }",
    mapOf("id" to id, "note" to note)
) {
    override fun toString(): String = "SetNoteMutation(id=$id, note=$note)"
}
