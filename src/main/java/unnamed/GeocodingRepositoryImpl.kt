package unnamed

/** The [GeocodingRepository] backed by the API's reverse geocoding. */
class GeocodingRepositoryImpl(val api: GeocodingApiImpl) : GeocodingRepository
