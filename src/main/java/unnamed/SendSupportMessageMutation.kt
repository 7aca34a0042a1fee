/*
 * Sends the support form as one optional input object and reads back a single nullable Boolean,
 * using its own Apollo adapter for the answer.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

/** Sends the support form; the backend answers whether it took the message. */
data class SendSupportMessageMutation(val input: Optional<SupportMessageInput?>) : Mutation<SendSupportMessageMutation.Data> {

    data class Data(val sendSupportMessage: Boolean?) : Mutation.Data

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Absent input leaves the variable out entirely. Present(null) writes JSON null, and otherwise
     * the SupportMessageInput writes its own object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val value = input
        if (value is Optional.Present) {
            writer.name("input")
            val message = value.value
            if (message == null) writer.nullValue() else message.write(writer)
        }
    }

    /**
     * obj() makes Apollo open and close the data object around DataAdapter.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var sent: Boolean? = null
            // Reads names until one is not sendSupportMessage. A repeated field keeps its last
            // value, and a missing one leaves sent null.
            while (true) {
                when (reader.selectName(listOf("sendSupportMessage"))) {
                    0 -> sent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(sent)
        }

        // Always writes the field, as JSON null when the answer was null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("sendSupportMessage")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendSupportMessage)
        }
    }

    companion object {
        const val OPERATION_NAME = "SendSupportMessage"

        const val OPERATION_DOCUMENT =
            "mutation SendSupportMessage(\$input: SupportMessageInput) { sendSupportMessage(input: \$input) }"

        /**
         * Computed from the document text when the companion loads, so the id follows any change
         * to the document.
         */
        val OPERATION_ID = GraphQlUtils.operationId(OPERATION_DOCUMENT)
    }
}
