package unnamed

/** Creates a draft order from two places (PlaceInputs, see [toDto]) for an order mode. */
data class CreateDraftRequest(
    val pickup: Map<String, Any?>,
    val dropoff: Map<String, Any?>,
    val mode: String
) : PostRequest {
    override fun operationName(): String = "CreateDraft"

    override fun document(): String =
        "mutation CreateDraft(\$pickup: PlaceInput!, \$dropoff: PlaceInput!, \$mode: String!) {" +
            " createDraft(pickup: \$pickup, dropoff: \$dropoff, mode: \$mode) { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("pickup" to pickup, "dropoff" to dropoff, "mode" to mode)
}
