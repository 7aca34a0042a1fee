/*
 * Converts a payment method object between GraphQL JSON and PaymentMethodFragment. fromJson reads
 * the known fields in whatever order the object names them, and toJson writes all three back in a
 * fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the fields of [PaymentMethodFragment] (type, cardId, title). */
object NestedAdapter : Adapter<PaymentMethodFragment> {
    /**
     * The order of this list matters: selectName returns a name's index here, and fromJson's
     * branches map 0, 1 and 2 to type, cardId and title.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("type", "cardId", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodFragment {
        var type: String? = null
        var cardId: String? = null
        var title: String? = null
        // The loop runs until selectName returns something other than 0, 1 or 2, and that result
        // ends it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // type goes through the non-null string adapter, so a JSON null here fails; cardId
                // and title accept null.
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object never named type, type is still null and !! throws NullPointerException.
        return PaymentMethodFragment(type!!, cardId, title)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethodFragment) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("cardId")
        // A null cardId or title is written as JSON null, not left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardId)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
