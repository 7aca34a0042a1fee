package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Checks that the backend answers: sends the device's time and the data used since the last ping,
 * and gets the server's time back.
 */
data class PingRequest(val time: Long, val dataUsage: Optional<Double?>) : Query<PingRequest.Data> {

    data class Data(val ping: Long?) : Query.Data

    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("time")
        LongAdapter.toJson(writer, customScalarAdapters, time)
        if (dataUsage is Optional.Present) {
            writer.name("dataUsage")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, dataUsage)
        }
    }

    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json -> Data((json["ping"] as? Number)?.toLong()) },
        write = { data -> mapOf("ping" to data.ping) }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Query")

    companion object {
        const val OPERATION_NAME = "Ping"
        const val DOCUMENT = "query Ping(\$time: Long!, \$dataUsage: Float) { ping(time: \$time, dataUsage: \$dataUsage) }"
    }
}
