/*
 * Hands out Apollo GraphQL clients keyed by server URL, building one on demand when none is held
 * for that URL. Each built client routes both HTTP and WebSocket traffic through the shared OkHttp
 * client from NetworkModule, and WebSocket connections close after 60 seconds idle.
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.OkHttpClient

object ApolloClientRegistry {
    val logger = Logger("ApolloClientFactory")
    var clients: Map<String, ApolloClient> = emptyMap()

    fun getClient(baseUrl: String?): ApolloClient {
        // A null baseUrl falls back to the base URL stored in AppPreferences, so callers without
        // their own URL share that client.
        val serverUrl = if (baseUrl == null) AppPreferences.getApiBaseUrl() else baseUrl
        return clients[serverUrl] ?: run {
            logger.i("create $serverUrl")
            val builder = ApolloClient.Builder()
            builder.serverUrl(serverUrl)
            // The shared OkHttp client (with the stored token) backs both the HTTP and the
            // WebSocket engines.
            val okHttpClient: OkHttpClient = NetworkModule.okHttpClient.value
            builder.httpEngine(DefaultHttpEngine(okHttpClient))
            builder.webSocketEngine(DefaultWebSocketEngine(okHttpClient))
            builder.webSocketIdleTimeoutMillis(60000L)
            builder.build()
        }.also {
            // Replaces the whole map with this single entry, so only the most recently requested
            // URL stays held; asking for another URL builds a fresh client.
            clients = mapOf(serverUrl to it)
        }
    }

}
