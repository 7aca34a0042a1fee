package unnamed

/** Creates a draft order from two places (PlaceInputs, see [toDto]) for an order mode and the chosen company. */
data class CreateDraftRequest(
    val pickup: Map<String, Any?>,
    val dropoff: Map<String, Any?>,
    val mode: String,
    val companyId: String?
) : PostRequest {
    override fun operationName(): String = "CreateDraft"

    override fun document(): String =
        "mutation CreateDraft(\$pickup: PlaceInput!, \$dropoff: PlaceInput!, \$mode: String!, \$companyId: ID) {" +
            " createDraft(pickup: \$pickup, dropoff: \$dropoff, mode: \$mode, companyId: \$companyId) { ${OrderJson.ORDER_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("pickup" to pickup, "dropoff" to dropoff, "mode" to mode, "companyId" to companyId)
}
