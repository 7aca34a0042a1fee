/*
 * Writes the content variable and reads the answer into a MessagesRequest.Item built from the
 * returned message.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/** Sends a chat message to the driver of the current order; the answer is the stored message. */
data class SendMessageMutation(val content: String) : Mutation<SendMessageMutation.Data> {

    data class Data(val item: MessagesRequest.Item?) : Mutation.Data

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    /**
     * content is non-null, so it is always written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("content")
        writer.value(content)
    }

    /**
     * The document aliases sendMessage as item, so the reader looks up json["item"]["message"]. If
     * either level is missing, Data holds a null item.
     */
    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json ->
            Data(JsonDataAdapter.map(JsonDataAdapter.map(json["item"])?.get("message"))?.let {
                MessagesRequest.Item(MessagesRequest.Message.fromJson(it))
            })
        },
        write = { data -> mapOf("item" to data.item?.let { mapOf("message" to it.message.toJson()) }) }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    companion object {
        const val OPERATION_ID = "SendMessage"
        const val OPERATION_NAME = "SendMessage"
        // The selected fields id, author, content, ts, delivered and read are what
        // Message.fromJson receives.
        const val DOCUMENT =
            "mutation SendMessage(\$content: String!) { item: sendMessage(content: \$content) { message { id author content ts delivered read } } }"
    }
}
