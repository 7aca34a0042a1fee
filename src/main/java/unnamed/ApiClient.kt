package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The app's access to its backend. */
interface ApiClient {
    val pingService: PingService

    fun requestCurrent(): Single<*>
}

/** [ApiClient] over the GraphQL client of the API host setting. */
class ApiClientImpl(private val orderRepository: Lazy<OrderRepository>) : ApiClient {

    override val pingService: PingService by lazy { PingService(NetworkModule.okHttpClient.value) }

    override fun requestCurrent(): Single<*> = orderRepository.value.requestOrder()

    fun v2(): Api = Api(ApolloClientRegistry.getClient(null))

    class Api(private val client: ApolloClient) {
        fun ping(request: PingRequest): ApolloCall<PingRequest.Data> = client.query(request)

        fun pingRaw(request: RawRequest): ApolloCall<PingRequest.Data> = client.query(request as PingRequest)
    }
}

/** Pings hosts over HTTP with [okHttpClient]. */
class PingService(val okHttpClient: OkHttpClient)

/** The app's network parts: the API client. */
class NetworkManagerImpl(val apiClientLazy: Lazy<ApiClient>)

/** The backend's HTTP client: 60 s timeouts, the stored TOKEN sent as a bearer token. */
object NetworkModule {
    @JvmField
    val okHttpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val token = AppPreferences.getString("TOKEN")
                val request = if (token == null) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
    }
}

/** A backend request whose body is sent as it is rather than as a GraphQL operation. */
interface RawRequest

/** Pings the backend with the device time and data usage; answers the server time. */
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
