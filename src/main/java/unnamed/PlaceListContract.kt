package unnamed

/** The data of the place-search query ([PlacesQuery]) as Apollo sees it. */
typealias PlaceListContract = com.apollographql.apollo3.api.Query.Data
