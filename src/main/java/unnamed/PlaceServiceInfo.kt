/*
 * Searches places for a typed term through the backend's PlacesQuery, passing the device location
 * when there is one. Each found place is wrapped in an AddressSelection for the field the term
 * came from. The Apollo client is taken from the lambda on each search, by default from Koin.
 */
package unnamed

import android.location.Location
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.Observable
import org.koin.core.context.GlobalContext

/** Address search through the backend (PlacesQuery), near the user's location when known. */
class PlaceServiceInfo(private val client: () -> ApolloClient = { GlobalContext.get().get() }) {
    private val logger = Logger("PlaceService")

    fun searchPlacesNearLocation(search: PlaceSearch, location: Location?): Observable<List<AddressSelection>> {
        // A blank term (empty or only spaces) never reaches the server: one empty list is emitted
        // and the stream completes.
        if (search.term.isBlank()) {
            return Observable.just(emptyList())
        }
        logger.debug("searchPlaces ${search.term} near $location")
        // A null location leaves both coordinates absent, so PlacesQueryVariablesAdapter omits
        // them from the variables.
        val query = PlacesQuery(
            search.term,
            Optional.presentIfNotNull(location?.latitude),
            Optional.presentIfNotNull(location?.longitude)
        )
        // dataAssertNoErrors throws when the response carries GraphQL errors, so such a response
        // ends the stream with an error instead of a list.
        return rxCall(client().query(query))
            .map { response ->
                val places = response.dataAssertNoErrors.places
                places.map { AddressSelection(search.addressType, it) }
            }
            .toObservable()
    }
}
