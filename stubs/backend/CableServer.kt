/*
 * Backend replacement: the ActionCable websocket at <host>/cable. A connection with a known bearer
 * token (Authorization header, or ?token=) gets {"type":"welcome"} and a ping every 3 s; an unknown
 * one gets {"type":"disconnect","reason":"unauthorized","reconnect":false} and is closed.
 *
 * A "subscribe" command to a channel (the app's "PassengerChannel") is confirmed; on each change of
 * one of the user's orders the subscription gets
 * {"identifier":..,"message":{"orderUpdate":{"order":{<the Order fields the app asks for>},"error":null}}}.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CableServer(private val state: BackendState, private val schema: BackendSchema, private val hostAndPort: () -> String) {

    private val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val connections = CopyOnWriteArrayList<Connection>()
    private val pinger = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "cable-ping").apply { isDaemon = true } }

    init {
        state.orderListeners.add { order -> broadcast(order) }
        pinger.scheduleAtFixedRate({
            val ping = mapOf("type" to "ping", "message" to System.currentTimeMillis() / 1000)
            connections.forEach { it.send(ping) }
        }, 3, 3, TimeUnit.SECONDS)
    }

    fun upgrade(user: User?, protocol: String?): MockResponse {
        val response = MockResponse().withWebSocketUpgrade(Connection(user))
        if (protocol != null) response.setHeader("Sec-WebSocket-Protocol", protocol.split(",").first().trim())
        return response
    }

    fun shutdown() {
        pinger.shutdownNow()
        connections.forEach { it.socket?.close(1001, "server stopped") }
        connections.clear()
    }

    private fun broadcast(order: Order) {
        val orderJson = schema.orderJson(order)
        connections.filter { it.user?.id == order.userId }.forEach { it.deliver(mapOf("order" to orderJson, "error" to null)) }
    }

    private inner class Connection(val user: User?) : WebSocketListener() {
        var socket: WebSocket? = null
        val subscriptions = CopyOnWriteArrayList<String>()

        fun send(message: Map<String, Any?>) {
            val text = gson.toJson(message)
            socket?.send(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            if (user == null) {
                send(mapOf("type" to "disconnect", "reason" to "unauthorized", "reconnect" to false))
                webSocket.close(1000, "unauthorized")
                return
            }
            connections.add(this)
            send(mapOf("type" to "welcome"))
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMessage(webSocket: WebSocket, text: String) {
            val command = try {
                gson.fromJson(text, Map::class.java) as Map<String, Any?>
            } catch (e: Exception) {
                return
            }
            val identifier = command["identifier"] as String? ?: return
            // Only "subscribe" is handled, and it is always confirmed; an "unsubscribe" leaves the
            // identifier in subscriptions, unlike ActionCable, which drops the subscription and
            // lets a channel reject a subscribe.
            if (command["command"] == "subscribe") {
                subscriptions.addIfAbsent(identifier)
                send(mapOf("identifier" to identifier, "type" to "confirm_subscription"))
            }
        }

        fun deliver(event: Map<String, Any?>) {
            // Each subscribed identifier gets the same orderUpdate payload whatever channel it
            // names, unlike ActionCable, where only the streams a channel subscribed to deliver.
            for (identifier in subscriptions) {
                val result = schema.executeEvent(DEFAULT_DOCUMENT, null, null, CallContext(null, user, hostAndPort(), event))
                send(mapOf("identifier" to identifier, "message" to (result.getData<Map<String, Any?>>() ?: emptyMap())))
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(this)
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(this)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connections.remove(this)
        }
    }

    companion object {
        const val DEFAULT_DOCUMENT = "subscription OrderUpdate { orderUpdate { order { ${unnamed.OrderJson.ORDER_FIELDS} } error } }"
    }
}
