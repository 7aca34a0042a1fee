package unnamed

/** The free cars near a point (for an order mode, when given); each answer item is the car's position as a place. */
data class CandidatesRequest(
    val latitude: Double,
    val longitude: Double,
    val mode: String? = null
) : GraphQlRequest {
    override fun operationName(): String = "Candidates"

    override fun document(): String =
        "query Candidates(\$latitude: Float!, \$longitude: Float!, \$mode: String) {" +
            " candidates(latitude: \$latitude, longitude: \$longitude, mode: \$mode) { ${OrderJson.PLACE_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("latitude" to latitude, "longitude" to longitude, "mode" to mode)
}
