package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj

/*
 * The names that the generated GraphQL code in this package uses for Apollo Kotlin 3's public API
 * (com.apollographql.apollo3), including the short names R8 gave them in the shipped app.
 */

typealias Adapter<T> = com.apollographql.apollo3.api.Adapter<T>
typealias q6<T> = com.apollographql.apollo3.api.Adapter<T>
typealias ProtocolAdapter<T> = com.apollographql.apollo3.api.Adapter<T>
typealias ResponseAdapter = com.apollographql.apollo3.api.Adapter<Any>

typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader
typealias ResponseReader = com.apollographql.apollo3.api.json.JsonReader
typealias y02 = com.apollographql.apollo3.api.json.JsonReader

typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias ResponseWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias m12 = com.apollographql.apollo3.api.json.JsonWriter

typealias CustomScalarAdapters = com.apollographql.apollo3.api.CustomScalarAdapters
typealias yk0 = com.apollographql.apollo3.api.CustomScalarAdapters

typealias Optional<V> = com.apollographql.apollo3.api.Optional<V>
typealias Input<V> = com.apollographql.apollo3.api.Optional<V>
typealias OperationField = CompiledField

/** The data of [PlacesQuery]. */
typealias Data = PlaceListData

/** `toObjectAdapter(buildFields)` is the generated code's `obj(buildFields)`. */
fun <T> Adapter<T>.toObjectAdapter(buildFields: Boolean): Adapter<T> = obj(buildFields)

/**
 * The selections of one generated operation: the root field of its data, named after the
 * operation type ("Query" or "Mutation").
 */
abstract class OperationSelections(val typeName: String) {
    abstract val root: List<CompiledSelection>

    fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder(typeName).build()).selections(root).build()
}
