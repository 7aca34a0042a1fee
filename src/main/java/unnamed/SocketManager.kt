/*
 * Keeps one OkHttp web socket to the URL stored in preferences and speaks the ActionCable frame
 * protocol over it. On welcome it subscribes to the passenger channel, on confirmation it marks
 * itself subscribed, and message frames carrying orderUpdate are decoded with the Apollo adapter
 * and passed to the order repository. Listener callbacks hand each text frame to the events
 * handler. connect, disconnect and forget share the socket field under the instance lock, and
 * forget clears it only for the current socket.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer

/** ActionCable socket at the WS host: subscribes to the passenger channel, hands orderUpdates to the order repository. */
class SocketManager(
    private val orderRepository: Lazy<OrderRepository>,
    private val okHttpClient: Lazy<OkHttpClient> = NetworkModule.okHttpClient,
) {
    val logger = Logger("SocketManager")

    private val events = CableEventsHandler()

    private var socket: WebSocket? = null

    /**
     * Volatile because handle sets it from the events handler without the lock while other threads
     * read it.
     */
    @Volatile
    var subscribed: Boolean = false
        private set

    @Synchronized
    fun connect() {
        // A connect while a socket exists does nothing; reconnect clears the field first, so it
        // then reads the URL afresh.
        if (socket != null) return
        val url = AppPreferences.getWsBaseUrl()
        logger.info("connect $url")
        socket = okHttpClient.value.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    @Synchronized
    fun disconnect() {
        logger.info("disconnect")
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, null)
        socket = null
        subscribed = false
    }

    fun reconnect() {
        logger.info("reconnect")
        disconnect()
        connect()
    }

    private fun handle(webSocket: WebSocket, text: String) {
        // Text that is not a JSON object throws here; onMessage logs it.
        val frame = JsonParser.parseString(text).asJsonObject
        // A frame with no type, or an unknown one, falls to the else branch as a channel message.
        when (frame.get("type")?.asString) {
            "welcome" -> webSocket.send(command("subscribe"))
            "confirm_subscription" -> {
                subscribed = true
                logger.info("subscribed $CHANNEL")
            }
            "reject_subscription" -> logger.warn("subscription rejected")
            "ping" -> Unit
            "disconnect" -> logger.info("disconnected by server: ${frame.get("reason")}")
            else -> {
                val message = frame.get("message")
                if (message != null && message.isJsonObject) handleMessage(message.asJsonObject)
            }
        }
    }

    private fun handleMessage(message: JsonObject) {
        // Messages without an orderUpdate key are only logged.
        if (!message.has("orderUpdate")) {
            logger.debug("message $message")
            return
        }
        // The object is turned back into text for Apollo's JSON reader; beginObject opens it so
        // the adapter starts at its first field.
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(message.toString()))
        reader.beginObject()
        // No custom scalar adapters are registered for this parse.
        val update = OrderUpdateAdapter.fromJson(reader, CustomScalarAdapters.Empty)
        logger.debug("orderUpdate ${update.orderUpdate}")
        // A null orderUpdate is dropped; otherwise the repository is cast to its implementation to
        // reach onOrderUpdate.
        update.orderUpdate?.let { (orderRepository.value as OrderRepositoryImpl).onOrderUpdate(it) }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            logger.info("onOpen")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // An exception from one frame is logged here rather than thrown out of the events
            // handler.
            events.dispatch {
                try {
                    handle(webSocket, text)
                } catch (e: Exception) {
                    logger.error("cannot handle $text", e)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close with a normal close; the field is cleared in onClosed.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            logger.info("onClosed $code $reason")
            forget(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            logger.warn("onFailure ${t.message}", t)
            forget(webSocket)
        }
    }

    @Synchronized
    private fun forget(webSocket: WebSocket) {
        // Compares identity, so a late callback from a replaced socket leaves the new one and its
        // subscribed flag alone.
        if (socket === webSocket) {
            socket = null
            subscribed = false
        }
    }

    companion object {
        const val CHANNEL = "PassengerChannel"

        private fun command(name: String): String {
            // ActionCable takes identifier as a JSON string, so subscribe yields
            // {"command":"subscribe","identifier":"{\"channel\":\"PassengerChannel\"}"}.
            val identifier = JsonObject().apply { addProperty("channel", CHANNEL) }
            return JsonObject().apply {
                addProperty("command", name)
                addProperty("identifier", identifier.toString())
            }.toString()
        }
    }
}

/** The dispatcher the socket's events are handled on, one task at a time so they keep the order they came in. */
object DispatcherHolder {
    /**
     * Borrows threads from the IO pool but runs at most one task at once.
     */
    @JvmField
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
}
