package unnamed

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import io.reactivex.Single

/** [ApiClient] over the GraphQL client of the API host setting. */
class ApiClientImpl(private val orderRepository: Lazy<OrderRepository>) : ApiClient {

    override val pingService: PingService by lazy { PingService(NetworkModule.okHttpClient.value) }

    override fun requestCurrent(): Single<*> = orderRepository.value.requestOrder()

    /** The backend's API, version 2: the operations as calls. */
    fun v2(): Api = Api(ApolloClientRegistry.getClient(null))

    /** The calls of the backend's API. */
    class Api(private val client: ApolloClient) {
        fun ping(request: PingRequest): ApolloCall<PingRequest.Data> = client.query(request)

        fun pingRaw(request: RawRequest): ApolloCall<PingRequest.Data> = client.query(request as PingRequest)
    }
}
