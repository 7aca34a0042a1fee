package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Sends the device's state ([RuntimeAttributes]) to the backend, which answers whether it stored it. */
data class PushRuntimeMutation(val attributes: RuntimeAttributes) : Mutation<PushRuntimeMutation.Data> {

    data class Data(val pushRuntime: Boolean?) : Mutation.Data

    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("attributes")
        RuntimeAttributes.InputAdapter.obj().toJson(writer, customScalarAdapters, attributes)
    }

    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json -> Data(JsonDataAdapter.bool(json["pushRuntime"])) },
        write = { data -> mapOf("pushRuntime" to data.pushRuntime) }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    companion object {
        const val OPERATION_NAME = "PushRuntime"
        const val DOCUMENT = "mutation PushRuntime(\$attributes: RuntimeAttributes!) { pushRuntime(attributes: \$attributes) }"
    }
}
