package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Single

/** The nearby-cars requests: for anyone, or with the user's token. */
class CandidateService(private val client: RequestClient) {

    fun fetchCandidates(request: CandidatesRequest): Single<ApolloResponse<JsonData>> = client.get(request).asSingle()

    fun fetchAuthenticated(request: AuthenticatedRequest): Single<ApolloResponse<JsonData>> = client.get(request).asSingle()
}
