package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Apollo's built-in adapters (Adapters.kt) under the names the generated code in this package
 * calls them.
 */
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

    /** The root field of an operation's selections. */
    fun obj(selections: OperationSelections, buildFields: Boolean): CompiledField = selections.rootField()

    fun <T : Any> nullable(adapter: Adapter<T>): Adapter<T?> = adapter.nullable()

    fun <T> present(adapter: Adapter<T>): Adapter<com.apollographql.apollo3.api.Optional.Present<T>> = adapter.present()
}
