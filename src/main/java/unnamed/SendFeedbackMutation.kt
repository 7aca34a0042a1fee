/*
 * Describes the feedback mutation for Apollo. It writes the order id and the optional rating and
 * message as variables, and reads back the order's id and rating.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** The rider's rating and message for the finished order [id]. */
data class SendFeedbackMutation(
    val id: String?,
    val rating: Optional<Int?>,
    val message: Optional<String?>
) : Mutation<SendFeedbackMutation.Data> {

    data class Data(val sendFeedback: FeedbackOrder?) : Mutation.Data

    data class FeedbackOrder(val id: String?, val rating: Int?)

    /**
     * The operation id is the same text as its name.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    /**
     * The id is always written, as JSON null when missing. Rating and message are written only
     * when Present, so Absent leaves the variable out while Present(null) sends an explicit null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        if (id == null) writer.nullValue() else writer.value(id)
        if (rating is Optional.Present) {
            writer.name("rating")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, rating)
        }
        if (message is Optional.Present) {
            writer.name("message")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, message)
        }
    }

    /**
     * Reads sendFeedback as a map and gives a null order when it is missing; the write side
     * mirrors the same shape.
     */
    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json ->
            Data(JsonDataAdapter.map(json["sendFeedback"])?.let {
                // The id is taken through toString, so a non-string id still yields text; the
                // rating goes through JsonDataAdapter.int.
                FeedbackOrder(it["id"]?.toString(), JsonDataAdapter.int(it["rating"]))
            })
        },
        write = { data ->
            mapOf("sendFeedback" to data.sendFeedback?.let { mapOf("id" to it.id, "rating" to it.rating) })
        }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    companion object {
        const val OPERATION_ID = "SendFeedback"
        const val OPERATION_NAME = "SendFeedback"
        const val DOCUMENT =
            "mutation SendFeedback(\$id: ID!, \$rating: Int, \$message: String) { sendFeedback(orderId: \$id, rating: \$rating, message: \$message) { id rating } }"
    }
}
