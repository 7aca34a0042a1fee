/*
 * Sends chat messages through an Apollo client, looked up in Koin on each api() call unless
 * another supplier is passed.
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import io.reactivex.Single
import org.koin.core.context.GlobalContext

/** The chat with the driver of the current order, through the backend. */
class ChatService(private val client: () -> ApolloClient = { GlobalContext.get().get() }) {
    @JvmField
    val logger = Logger("ChatService")

    fun api(): ApolloClient = client()

    fun sendMessage(text: String): Single<ChatMessage> {
        logger.debug("sendMessage")
        val startedAt = nowMillis()
        // The call is traced as "send-message" from startedAt, then mapped to a ChatMessage by
        // MessageMapper.
        return rxCall(api().mutation(SendMessageMutation(text)))
            .flatMap(TraceMapper(RequestTrace(0, "send-message", startedAt)))
            .map { MessageMapper.ITEM_MAPPER(it) as ChatMessage }
    }
}
