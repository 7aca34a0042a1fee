/*
 * A hand-built Apollo mutation with a fixed document and one variable written directly as JSON.
 * Its answer is read through JsonDataAdapter into a single nullable Boolean.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/** Removes the stored card [id]; the answer says whether it was removed. */
data class RemovePaymentCardMutation(val id: String) : Mutation<RemovePaymentCardMutation.Data> {

    data class Data(val removePaymentCard: Boolean?) : Mutation.Data

    /**
     * The id is the same text as the name.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    /**
     * Writes only the id field. Its name must match the $id variable in DOCUMENT, or the server
     * gets no value for it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        writer.value(id)
    }

    /**
     * Read takes the removePaymentCard field from the parsed JSON; write is its inverse, giving
     * the same one-key map.
     */
    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json -> Data(JsonDataAdapter.bool(json["removePaymentCard"])) },
        write = { data -> mapOf("removePaymentCard" to data.removePaymentCard) }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    companion object {
        const val OPERATION_ID = "RemovePaymentCard"
        const val OPERATION_NAME = "RemovePaymentCard"
        const val DOCUMENT = "mutation RemovePaymentCard(\$id: ID!) { removePaymentCard(id: \$id) }"
    }
}
