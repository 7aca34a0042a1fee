package unnamed

/** The reverse-geocoding requests' client. */
class GeocodingApiImpl(val client: RequestClient) {
    val logger = Logger("GeocodingApi")
}
