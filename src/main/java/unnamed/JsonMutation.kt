package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType

/** A GraphQL mutation from its name, document and variables, answered as plain JSON ([JsonData]); a. */
open class JsonMutation(
    private val operationName: String,
    private val operationDocument: String,
    private val variables: Map<String, Any?>
) : Mutation<JsonData> {

    constructor(request: GraphQlRequest) : this(request.operationName(), request.document(), request.variables())

    override fun id(): String = operationName

    override fun name(): String = operationName

    override fun document(): String = operationDocument

    override fun adapter(): Adapter<JsonData> = JsonData.ADAPTER

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        for ((name, value) in variables) {
            if (value is com.apollographql.apollo3.api.Optional.Absent) continue
            writer.name(name)
            val plain = if (value is com.apollographql.apollo3.api.Optional.Present<*>) value.value else value
            NullableAnyAdapter.toJson(writer, customScalarAdapters, plain)
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
