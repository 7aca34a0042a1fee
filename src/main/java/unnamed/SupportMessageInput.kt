package unnamed

import com.apollographql.apollo3.api.Optional

/** The GraphQL input of a support message: who writes (name, phone) and the message. */
data class SupportMessageInput(
    val name: Optional<String>,
    val phone: Optional<String>,
    val message: Optional<String>,
) {
    fun write(writer: JsonWriter) {
        writer.beginObject()
        (name as? Optional.Present)?.let { writer.name("name").value(it.value) }
        (phone as? Optional.Present)?.let { writer.name("phone").value(it.value) }
        (message as? Optional.Present)?.let { writer.name("message").value(it.value) }
        writer.endObject()
    }
}
