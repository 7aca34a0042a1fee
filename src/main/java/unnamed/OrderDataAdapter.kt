/*
 * Converts the live order update object between JSON and OrderUpdate. The order is read as an
 * untyped map and kept in an OrderFragment, which OrderJson maps to an Order later. error is a
 * nullable string.
 */
package unnamed

import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

/** Reads and writes the fields of the `orderUpdate` object of the live order subscription: `order` (the order's fields) and `error`. */
object OrderDataAdapter : Adapter<OrderUpdate> {
    /**
     * selectName returns an index into this list: 0 for order and 1 for error.
     */
    val RESPONSE_NAMES: List<String> = ResponseFieldNames.listOf("order", "error")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderUpdate {
        var order: OrderData? = null
        var error: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reads the whole order object as plain maps and lists; a JSON null gives a null
                // order. If __typename is absent, "Order" is used.
                0 -> order = (NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
                    OrderData(it["__typename"] as String? ?: "Order", OrderFragment(it))
                }
                1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OrderUpdate(order, error)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderUpdate) {
        writer.name("order")
        // Writes back the raw field map, so __typename appears only if the map held it; a null
        // order is written as JSON null.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.order?.orderFragment?.fields)
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
}
