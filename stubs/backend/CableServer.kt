/*
 * Backend replacement: the ActionCable websocket at <host>/cable. A connection with a known bearer
 * token (Authorization header, or ?token=) gets {"type":"welcome"} and a ping every 3 s; an unknown
 * one gets {"type":"disconnect","reason":"unauthorized","reconnect":false} and is closed.
 *
 * Channels (the identifier is a JSON string naming "channel"):
 * - "GraphqlChannel" (graphql-ruby's protocol): after the subscription is confirmed, the client
 *   sends {"command":"message","identifier":..,"data":"{\"query\":..,\"variables\":..,
 *   \"operationName\":..,\"action\":\"execute\"}"} with a `subscription { orderUpdate { ... } }`
 *   document; on each change of one of the user's orders the server runs that document against the
 *   change and sends {"identifier":..,"message":{"result":{"data":{"orderUpdate":{..}}},"more":true}}.
 * - any other channel (e.g. "OrderChannel"): each change is sent as
 *   {"identifier":..,"message":{"orderUpdate":{"order":{<every Order field>},"error":null}}}.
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

    val log = CopyOnWriteArrayList<String>()

    init {
        state.orderListeners.add { order -> broadcast(order) }
        pinger.scheduleAtFixedRate({
            val ping = mapOf("type" to "ping", "message" to System.currentTimeMillis() / 1000)
            connections.forEach { it.send(ping) }
        }, 3, 3, TimeUnit.SECONDS)
    }

    val openConnections: Int get() = connections.size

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
        connections.filter { it.user?.id == order.userId }.forEach { connection ->
            val settings = schema.settingsJson(CallContext(null, connection.user, hostAndPort()), state.companyOf(connection.user))
            connection.deliver(mapOf("order" to orderJson, "error" to null, "settings" to settings))
        }
    }

    private class Subscription(val identifier: String, val channel: String) {
        var query: String? = null
        var operationName: String? = null
        var variables: Map<String, Any?>? = null
    }

    private inner class Connection(val user: User?) : WebSocketListener() {
        var socket: WebSocket? = null
        val subscriptions = CopyOnWriteArrayList<Subscription>()

        fun send(message: Map<String, Any?>) {
            val text = gson.toJson(message)
            log.add("out: $text")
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
            log.add("in: $text")
            val command = try {
                gson.fromJson(text, Map::class.java) as Map<String, Any?>
            } catch (e: Exception) {
                return
            }
            val identifier = command["identifier"] as String? ?: return
            when (command["command"]) {
                "subscribe" -> {
                    val channel = try {
                        (gson.fromJson(identifier, Map::class.java) as Map<String, Any?>)["channel"] as String?
                    } catch (e: Exception) {
                        null
                    }
                    if (channel == null) {
                        send(mapOf("identifier" to identifier, "type" to "reject_subscription"))
                        return
                    }
                    subscriptions.removeAll { it.identifier == identifier }
                    subscriptions.add(Subscription(identifier, channel))
                    send(mapOf("identifier" to identifier, "type" to "confirm_subscription"))
                }
                "unsubscribe" -> subscriptions.removeAll { it.identifier == identifier }
                "message" -> {
                    val sub = subscriptions.firstOrNull { it.identifier == identifier } ?: return
                    val data = when (val d = command["data"]) {
                        is String -> gson.fromJson(d, Map::class.java) as Map<String, Any?>
                        is Map<*, *> -> d as Map<String, Any?>
                        else -> return
                    }
                    if (data["query"] != null) {
                        sub.query = data["query"] as String
                        sub.operationName = data["operationName"] as String?
                        sub.variables = data["variables"] as Map<String, Any?>?
                        val probe = schema.executeEvent(sub.query!!, sub.operationName, sub.variables,
                            CallContext(null, user, hostAndPort(), null))
                        if (probe.errors.isNotEmpty()) {
                            send(mapOf("identifier" to identifier, "message" to mapOf("result" to probe.toSpecification(), "more" to false)))
                            sub.query = null
                        }
                    }
                }
            }
        }

        fun deliver(event: Map<String, Any?>) {
            for (sub in subscriptions) {
                val query = sub.query
                if (sub.channel == "GraphqlChannel") {
                    if (query == null) continue
                    val result = schema.executeEvent(query, sub.operationName, sub.variables, CallContext(null, user, hostAndPort(), event))
                    send(mapOf("identifier" to sub.identifier, "message" to mapOf("result" to result.toSpecification(), "more" to true)))
                } else {
                    val result = schema.executeEvent(query ?: DEFAULT_DOCUMENT, null, sub.variables, CallContext(null, user, hostAndPort(), event))
                    send(mapOf("identifier" to sub.identifier, "message" to (result.getData<Map<String, Any?>>() ?: emptyMap())))
                }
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
        const val ORDER_FIELDS = "__typename id status mode companyId" +
            " pickup { id name region kind location { latitude longitude } }" +
            " dropoff { id name region kind location { latitude longitude } }" +
            " passengerCount note paymentMethod { type cardId title } price currency" +
            " services { id name price fixFare fareEstimate { __typename amount currency }" +
            " originalFareEstimate { __typename amount currency } pickupDurationEstimate }" +
            " serviceId extras { id name } availableExtras { id name }" +
            " driver { id name phone } car { model plateNumber colorHex }" +
            " driverLocation { latitude longitude } bearing polyline arrived" +
            " paymentFailed paymentError clientSecret cancelReason rating"

        const val DEFAULT_DOCUMENT = "subscription OrderUpdate { orderUpdate { order { $ORDER_FIELDS } error } }"
    }
}
