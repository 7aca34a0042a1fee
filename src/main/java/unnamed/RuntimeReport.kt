package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.reactivex.Single

/** Where device reports go. */
interface RuntimeRepository

/** Device reports through the backend's API ([RuntimeRemoteSourceImpl]). */
class RuntimeRepositoryImpl(val remoteSource: Lazy<RuntimeRemoteSourceImpl> = lazy { RuntimeRemoteSourceImpl() }) : RuntimeRepository

/** The backend API that device reports are sent to. */
class RuntimeRemoteSourceImpl {
    fun client(): ApolloClient = ApolloClientRegistry.getClient(null)
}

/** Follows the device's configuration (power, location, network, audio, screen, locale) and reports it to the backend. */
interface ConfigurationObserver {
    fun pushRuntimeConfiguration()
}

/** The device report's argument and call helpers. */
object AttributeWrapper {
    @JvmStatic
    fun <T> wrap(value: T?): Optional<T?> = Optional.presentIfNotNull(value)

    @JvmStatic
    fun <D : Operation.Data> toSingle(call: ApolloCall<D>): Single<ApolloResponse<D>> = rxCall(call)
}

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
