package unnamed

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ApolloClientRegistry {
    val logger = Logger("ApolloClientFactory")
    /**
     * Holds only the most recently created client.
     */
    var clients: Map<String, vh> = emptyMap()

    fun getClient(baseUrl: String?): vh {
        // A null baseUrl means the preference URL, which is also the cache key.
        val serverUrl = if (baseUrl == null) AppPreferences.getApiBaseUrl() else baseUrl
        return clients[serverUrl] ?: run {
            logger.i("create $serverUrl")
            val builder = uh()
            builder.e = serverUrl
            // The shared OkHttp client backs both the HTTP and WebSocket engines, so the 60 s
            // fallback below is not used from here.
            val okHttpClient = NetworkModule.okHttpClient.value as OkHttpClient
            builder.f = dp0(okHttpClient)
            builder.g = er0(okHttpClient)
            check(builder.e != null) { "Apollo: 'serverUrl' is required" }

            val interceptors = ArrayList<Any?>()
            val httpServerUrl = builder.e!!
            val httpEngine = builder.f
            interceptors.clear()
            interceptors.addAll(builder.c)
            // Without an explicit engine, fall back to a client with 60 s connect and read timeouts
            val networkTransport = tq1(
                hp0(httpServerUrl),
                httpEngine ?: dp0(
                    OkHttpClient.Builder()
                        .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                        .readTimeout(60000L, TimeUnit.MILLISECONDS)
                        .build()
                ),
                interceptors,
                false
            )
            val webSocketServerUrl = builder.e
            val subscriptionTransport: ex2 = if (webSocketServerUrl == null) {
                networkTransport
            } else {
                val webSocketEngine = builder.g
                l95(
                    z85(webSocketServerUrl, null),
                    ArrayList<Any?>(),
                    webSocketEngine ?: er0(OkHttpClient()),
                    60000L,
                    tk4(),
                    null
                )
            }
            vh(
                networkTransport,
                builder.a.a(),
                subscriptionTransport,
                v50.M(m50.h(null), builder.b),
                builder.d
            )
        }.also {
            // This replaces the whole map, so a client for any other URL is dropped and built
            // again when next requested.
            clients = mapOf(serverUrl to it)
        }
    }

}
