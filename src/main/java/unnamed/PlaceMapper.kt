/*
 * Builds a Place for a map point, either from the reverse-geocode response's JSON or, when that
 * response has no data, from the bare coordinates; in both cases the Place is located at the given
 * point.
 */
package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import java.util.Locale

/** Turns a reverse-geocode answer, or a bare point, into a place. */
object PlaceMapper {

    @Suppress("UNCHECKED_CAST")
    fun fromGeocode(response: ApolloResponse<JsonData>, point: GeoPoint): Place {
        val json = response.data?.root() as Map<String, Any?>? ?: return fromPoint(point)
        return OrderJson.toPlace(json).copy(location = point)
    }

    /**
     * Uses five decimals and a US locale, so the separator is always a dot: (45.123456, 9.5) gives
     * "45.12346, 9.50000".
     */
    fun fromPoint(point: GeoPoint): Place =
        Place(null, String.format(Locale.US, "%.5f, %.5f", point.getLatitude(), point.getLongitude()), null, point)
}
