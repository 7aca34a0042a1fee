/*
 * Builds Apollo operations at run time from a name, a document and variables, all answered as
 * JsonData; JsonOperation does the work, and JsonMutation only sets the root type to Mutation.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.NullableAnyAdapter

/** A GraphQL mutation from its name, document and variables, answered as plain JSON ([JsonData]). */
open class JsonMutation(operationName: String, operationDocument: String, variables: Map<String, Any?>) :
    JsonOperation(operationName, operationDocument, variables, "Mutation"), Mutation<JsonData> {

    /**
     * Takes the name, document and variables from the request.
     */
    constructor(request: GraphQlRequest) : this(request.operationName(), request.document(), request.variables())
}

/** A GraphQL operation from its name, document and variables, answered as plain JSON ([JsonData]); [rootType] is its root type. */
abstract class JsonOperation(
    private val operationName: String,
    private val operationDocument: String,
    private val variables: Map<String, Any?>,
    private val rootType: String
) : Operation<JsonData> {

    /**
     * The id is the operation name, not a hash of the document.
     */
    override fun id(): String = operationName

    override fun name(): String = operationName

    override fun document(): String = operationDocument

    override fun adapter(): Adapter<JsonData> = JsonData.ADAPTER

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Absent optionals are left out entirely, Present ones are unwrapped, and any other value,
        // null included, is written as is; for example, {a: Absent, b: Present(5), c: null} writes
        // b: 5 and c: null.
        for ((name, value) in variables) {
            if (value is com.apollographql.apollo3.api.Optional.Absent) continue
            writer.name(name)
            val plain = if (value is com.apollographql.apollo3.api.Optional.Present<*>) value.value else value
            NullableAnyAdapter.toJson(writer, customScalarAdapters, plain)
        }
    }

    override fun rootField(): CompiledField = JsonDataAdapter.rootField(rootType)
}
