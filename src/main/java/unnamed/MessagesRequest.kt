/*
 * Declares the Messages query to Apollo: a fixed document with no variables, and a JsonDataAdapter
 * that turns the answer's items list into Data and back. Each entry's message object is read by
 * Message.fromJson and written by toJson, so the two must use the same keys.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/** The chat messages of the current order, oldest first. */
class MessagesRequest : Query<MessagesRequest.Data> {

    /**
     * items is null when the answer has no list there, and entries whose message is not an object
     * are dropped.
     */
    data class Data(val items: List<Item>?) : Query.Data

    data class Item(val message: Message)

    data class Message(
        val id: String,
        val author: String?,
        val content: String?,
        val ts: Int?,
        val delivered: Boolean?,
        val read: Boolean?
    ) {
        fun toJson(): Map<String, Any?> = mapOf(
            "id" to id, "author" to author, "content" to content, "ts" to ts,
            "delivered" to delivered, "read" to read
        )

        companion object {
            // A missing id becomes the text "null" through Any?.toString, while the other text
            // fields stay null. ts, delivered and read go through the adapter's converters.
            @JvmStatic
            fun fromJson(json: Map<String, Any?>): Message = Message(
                json["id"].toString(),
                json["author"]?.toString(),
                json["content"]?.toString(),
                JsonDataAdapter.int(json["ts"]),
                JsonDataAdapter.bool(json["delivered"]),
                JsonDataAdapter.bool(json["read"])
            )
        }
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    /**
     * Nothing is written, because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json ->
            Data((json["items"] as? List<*>)?.mapNotNull { item ->
                JsonDataAdapter.map(JsonDataAdapter.map(item)?.get("message"))?.let { Item(Message.fromJson(it)) }
            })
        },
        write = { data -> mapOf("items" to data.items?.map { mapOf("message" to it.message.toJson()) }) }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Query")

    /**
     * All instances compare equal, which agrees with a hashCode taken from the fixed name.
     */
    override fun equals(other: Any?): Boolean = other is MessagesRequest

    override fun hashCode(): Int = OPERATION_NAME.hashCode()

    companion object {
        const val OPERATION_ID = "Messages"
        const val OPERATION_NAME = "Messages"
        const val DOCUMENT =
            "query Messages { items: messages { message { id author content ts delivered read } } }"
    }
}
