/*
 * Apollo mutation that builds its request from a hand-written document and one `id` variable, and
 * reads the answer's `payOrder` object as a raw map through JsonDataAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/** Charges the order [id] again with its payment method. */
data class PayOrderMutation(val id: String?) : Mutation<PayOrderMutation.Data> {

    /**
     * The charged order is held as an untyped map, or null when the answer has none.
     */
    data class Data(val payOrder: Map<String, Any?>?) : Mutation.Data

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        // A null id is written as a JSON null.
        if (id == null) writer.nullValue() else writer.value(id)
    }

    /**
     * Reading and writing both use the single `payOrder` key, so a written Data reads back the
     * same.
     */
    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json -> Data(JsonDataAdapter.map(json["payOrder"])) },
        write = { data -> mapOf("payOrder" to data.payOrder) }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    companion object {
        // The id and the name are the same string.
        const val OPERATION_ID = "PayOrder"
        const val OPERATION_NAME = "PayOrder"
        // The selection is OrderJson.ORDER_FIELDS, so the answer carries the same order fields as
        // the other order operations.
        const val DOCUMENT =
            "mutation PayOrder(\$id: ID!) { payOrder(id: \$id) { ${OrderJson.ORDER_FIELDS} } }"
    }
}
