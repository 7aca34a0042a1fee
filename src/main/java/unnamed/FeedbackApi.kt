package unnamed

import com.apollographql.apollo3.ApolloClient
import org.koin.core.context.GlobalContext

/** The GraphQL client the feedback repository sends through. */
class FeedbackApi {
    fun client(): ApolloClient = GlobalContext.get().get()
}
