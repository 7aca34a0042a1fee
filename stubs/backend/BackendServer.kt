/*
 * Backend replacement: the passenger backend on this machine (loopback, a free port), for the tests
 * and the README's start command. One MockWebServer serves:
 * - POST /passenger_api: the GraphQL API ([BackendSchema]); a request whose token is
 *   missing or unknown, for a field that needs a user, is answered with HTTP 401 and an error
 *   whose extensions.code is UNAUTHORIZED.
 * - /cable: the ActionCable websocket ([CableServer]).
 * - /cards/setup/<session>: the card-setup page the app's WebView loads (setupUrl); its form posts
 *   back and is redirected to /cards/setup/success?card_id=..&title=.. or /cards/setup/failure?code=..
 * - POST /logs/ingest (any POST under /logs): the remote log sink, LogDNA's ingest shape
 *   {"lines":[{"line":..,"level":..,"app":..,"timestamp":..}]}; the lines are kept in state.logLines.
 * - HEAD on any path: a host ping, answered 200 and kept in state.headPings.
 * The driver's side of an order is the methods below (accept, arrive, startRide, finish, ...).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder

class BackendServer(val state: BackendState = BackendState()) : AutoCloseable {

    private val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val server = MockWebServer()
    val schema = BackendSchema(state)
    val cable = CableServer(state, schema) { hostAndPort }

    val hostAndPort: String get() = "${loopback.hostAddress}:${server.port}"

    private val loopback: InetAddress = InetAddress.getLoopbackAddress()

    fun start(port: Int = 0): BackendServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                route(request)
            } catch (e: Exception) {
                e.printStackTrace()
                json(500, mapOf("errors" to listOf(mapOf("message" to (e.message ?: e.toString())))))
            }
        }
        java.util.logging.Logger.getLogger(MockWebServer::class.java.name).level = java.util.logging.Level.WARNING
        server.start(loopback, port)
        return this
    }

    override fun close() {
        cable.shutdown()
        // a client (the app's socket) may still hold a connection: the server stops all the same
        try { server.shutdown() } catch (e: java.io.IOException) { }
    }

    fun signIn(phone: String): Pair<String, String> = state.signIn(phone).let { it.first to it.second.id }

    fun codeSentTo(phone: String): String? = state.codeSentTo(phone)

    fun accept(orderId: String, carId: String? = null): Order = state.accept(orderId, carId)

    fun arrive(orderId: String): Order = state.arrive(orderId)

    fun startRide(orderId: String): Order = state.startRide(orderId)

    fun finish(orderId: String): Order = state.finish(orderId)

    fun driverMessage(orderId: String, content: String): Message = state.driverMessage(orderId, content)

    fun settlePayment(orderId: String, paid: Boolean, error: String? = null): Order = state.settlePayment(orderId, paid, error)

    fun setCardBehaviour(cardId: String, behaviour: CardBehaviour) = state.locked { state.cards.getValue(cardId).behaviour = behaviour }

    fun addCard(userId: String, number: String = "4242424242424242", expiry: String = "12/30"): PaymentCard {
        val user = state.locked { state.users.getValue(userId) }
        return state.completeCardSetup(state.openCardSetup(user), number, expiry).first!!
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        if (request.method == "HEAD") {
            state.headPings.add(path)
            return MockResponse().setResponseCode(200)
        }
        return when {
            path == "/passenger_api" || path == "/passenger_api/" -> graphql(request)
            path == "/cable" -> cable.upgrade(state.userForToken(token(request)), request.getHeader("Sec-WebSocket-Protocol"))
            path.startsWith("/cards/setup/") -> cardSetup(request, path.removePrefix("/cards/setup/"))
            path.startsWith("/logs") && request.method == "POST" -> logs(request)
            else -> MockResponse().setResponseCode(404).setBody("not found")
        }
    }

    private fun token(request: RecordedRequest): String? =
        request.getHeader("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
            ?: request.requestUrl?.queryParameter("token")

    @Suppress("UNCHECKED_CAST")
    private fun graphql(request: RecordedRequest): MockResponse {
        val op = try {
            gson.fromJson(request.body.readUtf8(), Map::class.java) as Map<String, Any?>
        } catch (e: Exception) {
            return json(400, mapOf("errors" to listOf(mapOf("message" to "Malformed JSON: ${e.message}"))))
        }
        val token = token(request)
        val context = CallContext(token, state.userForToken(token), hostAndPort)
        val result = schema.execute(op["query"] as String, op["operationName"] as String?, op["variables"] as Map<String, Any?>?, context)
            .toSpecification()
        val unauthorized = (result["errors"] as List<Map<String, Any?>>?).orEmpty()
            .any { (it["extensions"] as Map<*, *>?)?.get("code") == BackendSchema.UNAUTHORIZED }
        return json(if (unauthorized) 401 else 200, result)
    }

    private fun json(code: Int, value: Any?): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    @Suppress("UNCHECKED_CAST")
    private fun logs(request: RecordedRequest): MockResponse {
        val lines = (gson.fromJson(request.body.readUtf8(), Map::class.java)["lines"] as List<Map<String, Any?>>?).orEmpty()
        state.logLines.addAll(lines)
        return json(200, mapOf("status" to "ok", "batchID" to "${state.logLines.size}"))
    }

    private fun cardSetup(request: RecordedRequest, rest: String): MockResponse {
        if (rest == "success" || rest == "failure") {
            return html(200, "<html><body><p>${if (rest == "success") "Card saved." else "The card was not saved."}</p></body></html>")
        }
        val session = rest.substringBefore('/')
        if (request.method == "POST") {
            val form = request.body.readUtf8().split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            val (card, error) = state.completeCardSetup(session, form["number"].orEmpty(), form["expiry"].orEmpty())
            val location = if (card != null) {
                "http://$hostAndPort/cards/setup/success?card_id=${enc(card.id)}&title=${enc(card.title)}"
            } else {
                "http://$hostAndPort/cards/setup/failure?code=$error"
            }
            return MockResponse().setResponseCode(303).setHeader("Location", location)
        }
        if (state.locked { session !in state.cardSetups }) {
            return html(404, "<html><body><p>This card set-up link is no longer valid.</p></body></html>")
        }
        return html(200, """
            <!DOCTYPE html>
            <html><head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Add a card</title></head>
            <body>
            <h1>Add a card</h1>
            <form id="card" method="post" action="/cards/setup/$session">
            <label>Card number <input name="number" inputmode="numeric" autocomplete="cc-number" required></label><br>
            <label>Expiry (MM/YY) <input name="expiry" autocomplete="cc-exp" required></label><br>
            <label>CVC <input name="cvc" inputmode="numeric" autocomplete="cc-csc"></label><br>
            <button type="submit">Save card</button>
            </form>
            </body></html>
        """.trimIndent())
    }

    fun submitCardForm(setupUrl: String, number: String, expiry: String): String {
        val session = setupUrl.substringAfter("/cards/setup/").substringBefore('?')
        val (card, error) = state.completeCardSetup(session, number, expiry)
        return if (card != null) "http://$hostAndPort/cards/setup/success?card_id=${enc(card.id)}&title=${enc(card.title)}"
        else "http://$hostAndPort/cards/setup/failure?code=$error"
    }

    private fun html(code: Int, body: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8").setBody(body)

    private fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")
}
