/*
 * Holds an untyped operation answer as a map and provides the Apollo adapter that reads and writes
 * it through AnyAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

/** The `data` of a [GraphQlRequest]'s answer, as a JSON map (root field name to value). */
class JsonData(val json: Map<String, Any?>) : Query.Data, Mutation.Data {

    /**
     * The value of the first root field in the map's iteration order, or null when the map is
     * empty.
     */
    fun root(): Any? = json.values.firstOrNull()

    override fun toString(): String = "JsonData($json)"

    companion object {
        val ADAPTER: Adapter<JsonData> = object : Adapter<JsonData> {
            // Data that is not a JSON object fails this cast with an exception.
            @Suppress("UNCHECKED_CAST")
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JsonData =
                JsonData(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JsonData) =
                AnyAdapter.toJson(writer, customScalarAdapters, value.json)
        }
    }
}
