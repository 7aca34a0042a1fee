package unnamed

import com.apollographql.apollo3.api.ApolloResponse
import com.google.gson.JsonElement
import io.reactivex.subjects.BehaviorSubject

/** A chat message between passenger and driver. */
data class ChatMessage(
    val id: String,
    val author: String?,
    val text: String?,
    val ts: Int? = null,
    val delivered: Boolean = false,
    val read: Boolean = false,
) {
    val content: String? get() = text
}

/** Whether the chat has messages the passenger hasn't seen yet. */
class ChatState {
    private val unread: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val hasUnread: Boolean get() = unread.value == true

    fun setHasUnread(value: Boolean) {
        unread.onNext(value)
    }
}

/** Turns a message of the backend's chat into a [ChatMessage]. */
object MessageConverter {
    fun convert(message: MessagesRequest.Message): ChatMessage = ChatMessage(
        message.id, message.author, message.content, message.ts,
        message.delivered ?: false, message.read ?: false
    )
}

/** The response of the chat's messages query. */
typealias MessageListResponse = ApolloResponse<MessagesRequest.Data>

/** The response of sending a chat message. */
typealias ItemResponse = ApolloResponse<SendMessageMutation.Data>

/** The string of a JSON value; null for a missing value or JSON null. */
fun JsonElement?.stringOrNull(): String? = if (this == null || isJsonNull) null else asString

/** The boolean of a JSON value; null for a missing value or JSON null. */
fun JsonElement?.booleanOrNull(): Boolean? = if (this == null || isJsonNull) null else asBoolean

/** The int of a JSON value; null for JSON null. */
fun JsonElement?.intOrNull(): Int? = if (this == null || isJsonNull) null else asInt
