package unnamed

/** Where the map screen gets addresses for points. */
interface GeocodingRepository
