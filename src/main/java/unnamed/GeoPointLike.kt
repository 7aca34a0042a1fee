package unnamed

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * A mutation whose answer is kept as its plain JSON fields (ClickInstallMutation,
 * UserUpdateMutation): what `is GeoPointLike` tells apart from queries.
 */
interface GeoPointLike : Mutation<MutationResult> {
    override fun adapter(): Adapter<MutationResult> = MutationResultAdapter.obj()
}

/** The data of a [GeoPointLike] mutation: its response fields. */
data class MutationResult(val fields: Map<String, Any?>) : Mutation.Data

/** Reads and writes a [MutationResult] as a JSON object's fields. */
object MutationResultAdapter : Adapter<MutationResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MutationResult {
        val fields = LinkedHashMap<String, Any?>()
        while (reader.hasNext()) {
            fields[reader.nextName()] = AnyAdapter.fromJson(reader, customScalarAdapters)
        }
        return MutationResult(fields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MutationResult) {
        value.fields.forEach { (name, field) ->
            writer.name(name)
            if (field == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, field)
        }
    }
}
