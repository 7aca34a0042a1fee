/*
 * Adapts Apollo data to conversions the caller supplies: the JSON is read as a generic map and
 * handed to [read], and [write] turns a value back into a map for writing. The companion builds
 * the root field and coerces loosely typed JSON values.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the data of the operations written by hand here (SendFeedbackMutation, PayOrderMutation, PaymentMethodsQuery and the like). */
class JsonDataAdapter<D>(
    private val read: (Map<String, Any?>) -> D,
    private val write: (D) -> Map<String, Any?>
) : Adapter<D> {

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
        read(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) {
        AnyAdapter.toJson(writer, customScalarAdapters, write(value))
    }

    companion object {
        /** The "data" root field of an operation on [typeName], with its [selections]. */
        @JvmStatic
        fun rootField(typeName: String, selections: List<CompiledSelection> = emptyList()): CompiledField =
            CompiledField.Builder("data", ObjectType.Builder(typeName).build()).selections(selections).build()

        /**
         * Numbers are truncated, so 3.9 gives 3; other values are parsed as text, so "42" gives
         * 42, "4.5" gives 4 and "abc" gives null.
         */
        @JvmStatic
        fun int(value: Any?): Int? = when (value) {
            null -> null
            is Number -> value.toInt()
            else -> value.toString().toDoubleOrNull()?.toInt()
        }

        /**
         * Strings must be exactly true or false; "TRUE" or 1 give null.
         */
        @JvmStatic
        fun bool(value: Any?): Boolean? = when (value) {
            null -> null
            is Boolean -> value
            else -> value.toString().toBooleanStrictOrNull()
        }

        /**
         * Values that are not maps give null; their keys and values are not checked.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun map(value: Any?): Map<String, Any?>? = value as? Map<String, Any?>
    }
}
