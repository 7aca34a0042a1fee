package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/** The names that the generated GraphQL code in this package uses for Apollo Kotlin 3's public API. */

typealias Adapter<T> = com.apollographql.apollo3.api.Adapter<T>

typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader

typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter

typealias CustomScalarAdapters = com.apollographql.apollo3.api.CustomScalarAdapters

typealias Optional<V> = com.apollographql.apollo3.api.Optional<V>

/** The root selections of one generated operation on [typeName]. */
abstract class OperationSelections(val typeName: String) {
    abstract val root: List<CompiledSelection>

    fun rootField(): CompiledField = JsonDataAdapter.rootField(typeName, root)
}

/** Apollo's built-in adapters (Adapters.kt) under the names the generated code in this package calls them. */
object ObjectAdapters {
    @JvmField
    val stringAdapter: Adapter<String> = StringAdapter

    @JvmField
    val string: Adapter<String> = StringAdapter

    @JvmField
    val STRING: Adapter<String> = StringAdapter

    @JvmField
    val nullableString: Adapter<String?> = NullableStringAdapter

    fun <T> obj(adapter: Adapter<T>, buildFields: Boolean): Adapter<T> = adapter.obj(buildFields)

    fun obj(selections: OperationSelections, buildFields: Boolean): CompiledField = selections.rootField()

    fun <T : Any> nullable(adapter: Adapter<T>): Adapter<T?> = adapter.nullable()

    fun <T> present(adapter: Adapter<T>): Adapter<com.apollographql.apollo3.api.Optional.Present<T>> = adapter.present()
}

/** Lists of response names for the generated adapters. */
object ListFactory {
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    @JvmName("listOfArray")
    fun <T> listOf(elements: Array<T>): List<T> = elements.toList()

    fun <T> of(vararg elements: T): List<T> = elements.toList()

    @JvmName("ofArray")
    fun <T> of(elements: Array<T>): List<T> = elements.toList()
}

/** Opens an activity for its result: the activity-result role of [Asn1OutputStream]. */
typealias ActivityResultRequester = Asn1OutputStream
