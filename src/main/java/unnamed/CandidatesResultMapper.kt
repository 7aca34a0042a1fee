/*
 * Maps each item of the candidates list to a place with OrderJson.toPlace, keeping the order of
 * the answer.
 */
package unnamed

import com.apollographql.apollo3.api.ApolloResponse

/** Reads a candidates answer: the list of car positions. */
object CandidatesResultMapper : (ApolloResponse<JsonData>) -> CandidatesResult {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: ApolloResponse<JsonData>): CandidatesResult {
        // No data, or a null root, gives the shared EMPTY result.
        val items = response.data?.root() as List<Map<String, Any?>>? ?: return CandidatesResult.EMPTY
        return CandidatesResult(items.map { OrderJson.toPlace(it) })
    }
}
