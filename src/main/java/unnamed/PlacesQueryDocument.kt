package unnamed

/** The GraphQL document of [PlacesQuery]. */
object PlacesQueryDocument {
    const val TEXT: String =
        "query PlacesQuery(\$term: String!, \$latitude: Float, \$longitude: Float) { places(term: \$term, " +
            "latitude: \$latitude, longitude: \$longitude) { id name region location { latitude longitude } kind } }"
}
