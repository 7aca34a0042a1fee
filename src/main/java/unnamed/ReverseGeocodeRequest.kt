package unnamed

/** The address at a point (the map centre); the answer is a place, or null when none is known. */
data class ReverseGeocodeRequest(
    val latitude: Double,
    val longitude: Double
) : GraphQlRequest {
    override fun operationName(): String = "ReverseGeocode"

    override fun document(): String =
        "query ReverseGeocode(\$latitude: Float!, \$longitude: Float!) {" +
            " reverseGeocode(latitude: \$latitude, longitude: \$longitude) { ${OrderJson.PLACE_FIELDS} } }"

    override fun variables(): Map<String, Any?> = mapOf("latitude" to latitude, "longitude" to longitude)
}
