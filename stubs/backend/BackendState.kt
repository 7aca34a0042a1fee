/*
 * Backend replacement: the state the passenger backend keeps, in memory, and the rules that change
 * it. Users and their tokens, companies with their services and extras, known places, cars and
 * their drivers, orders and their status, chat messages, payment cards, device reports, pings,
 * install clicks, support messages and the remote log lines. Every answer of the GraphQL API and
 * of the cable is read from here; the driver's side of an order changes it through [BackendServer].
 * Card payment is a billing service: a saved card is charged unpaid (declined) unless a test's own
 * call (BackendServer.setCardBehaviour) makes it pay.
 */
package backend

import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/** A point in degrees. */
data class Point(val latitude: Double, val longitude: Double) {
    fun json(): Map<String, Any?> = mapOf("latitude" to latitude, "longitude" to longitude)
}

/** A rectangle in degrees. */
data class Area(val north: Double, val west: Double, val south: Double, val east: Double) {
    fun contains(p: Point): Boolean = p.latitude in south..north && p.longitude in west..east

    fun json(): Map<String, Any?> = mapOf("north" to north, "west" to west, "south" to south, "east" to east)
}

class User(val id: String, val phone: String) {
    var name: String? = null
    var email: String? = null
    var extraInfo: String? = null
    var paymentCardId: String? = null
    var billingUnitId: String? = null
    var featureEnabled: Boolean = false
    var upgradeAvailable: Boolean = false
}

data class Service(val id: String, val name: String, val fareFactor: Double)

data class Extra(val id: String, val name: String)

class Company(
    val id: String,
    val name: String,
    val locale: String,
    val city: String,
    val center: Point,
    val area: Area,
    val websiteUrl: String,
    val phoneNumber: String,
    val currency: String,
    val baseFare: Double,
    val farePerKm: Double,
    val services: List<Service>,
    val extras: List<Extra>,
) {
    var taxiEnabled = true
    var deliveryEnabled = true
    var shoppingEnabled = false
    var minPassengers = 1
    var maxPassengers = 4
    var defaultPassengerCount = 1
}

data class Place(val id: String?, val name: String, val region: String?, val kind: String, val location: Point)

/** A car of a company and its driver; busy while it serves an order. */
class Car(
    val id: String,
    val companyId: String,
    val driverId: String,
    val driverName: String,
    val driverPhone: String,
    val model: String,
    val plateNumber: String,
    val colorHex: String,
    var location: Point,
) {
    var bearing: Double = 0.0
    var orderId: String? = null
}

/** How a saved card behaves when charged: it pays, it is declined, or it needs the 3-D Secure step first. */
enum class CardBehaviour { PAYS, DECLINES, REQUIRES_ACTION }

class PaymentCard(val id: String, val userId: String, val brand: String, val last4: String) {
    var behaviour: CardBehaviour = CardBehaviour.DECLINES
    val title: String get() = "$brand •••• $last4"
}

data class PaymentChoice(val type: String, val cardId: String?)

class Order(val id: String, val userId: String, val companyId: String, val mode: String) {
    var status: String = "draft"
    var pickup: Place? = null
    var dropoff: Place? = null
    var passengerCount: Int = 1
    var note: String? = null
    var serviceId: String? = null
    var extras: List<String> = emptyList()
    var payment: PaymentChoice = PaymentChoice("cash", null)
    var carId: String? = null
    var arrived: Boolean = false
    var paid: Boolean = false
    var paymentFailed: Boolean = false
    var paymentError: String? = null
    var clientSecret: String? = null
    var cancelReason: String? = null
    var rating: Int? = null
    var feedback: String? = null
    var closed: Boolean = false

    val running: Boolean get() = status == "published" || status == "assigned" || status == "ride"
}

class Message(
    val id: String,
    val orderId: String,
    val author: String,
    val content: String,
    val ts: Int,
) {
    var delivered: Boolean = false
    var read: Boolean = false
}

data class LoginAttempt(val deviceCode: String, val phone: String, val code: String, val isOwnMobile: Boolean?)

data class DeviceReport(val userId: String?, val attributes: Map<String, Any?>, val receivedAt: Long)

data class PingRecord(val userId: String?, val time: Long, val dataUsage: Double?, val receivedAt: Long)

data class InstallClick(val userId: String?, val clickId: String?, val receivedAt: Long)

data class SupportMessage(val userId: String?, val message: String, val email: String?, val name: String?, val phone: String?)

data class Feedback(val orderId: String, val rating: Int?, val message: String?)

/** A push the backend would send to the passenger's device through Firebase (its data map). */
data class PushRecord(val userId: String, val data: Map<String, String>)

/** An error the API reports: the GraphQL error's message and its `extensions.code`. */
class ApiError(val code: String, message: String) : RuntimeException(message)

class BackendState {
    private val lock = Any()
    private val ids = AtomicLong(1000)

    val users = LinkedHashMap<String, User>()
    val tokens = LinkedHashMap<String, String>()
    val companies = LinkedHashMap<String, Company>()
    val places = ArrayList<Place>()
    val cars = LinkedHashMap<String, Car>()
    val orders = LinkedHashMap<String, Order>()
    val messages = ArrayList<Message>()
    val cards = LinkedHashMap<String, PaymentCard>()
    val loginAttempts = LinkedHashMap<String, LoginAttempt>()
    val cardSetups = LinkedHashMap<String, String>()

    val deviceReports = CopyOnWriteArrayList<DeviceReport>()
    val pings = CopyOnWriteArrayList<PingRecord>()
    val headPings = CopyOnWriteArrayList<String>()
    val installClicks = CopyOnWriteArrayList<InstallClick>()
    val supportMessages = CopyOnWriteArrayList<SupportMessage>()
    val feedbacks = CopyOnWriteArrayList<Feedback>()
    val pushes = CopyOnWriteArrayList<PushRecord>()
    val logLines = CopyOnWriteArrayList<Map<String, Any?>>()

    @Volatile var upgradeRecommended = false
    @Volatile var upgradeRequired = false
    @Volatile var userCodeLength = 4

    val orderListeners = CopyOnWriteArrayList<(Order) -> Unit>()

    init {
        seed()
    }

    fun <T> locked(block: () -> T): T = synchronized(lock, block)

    fun nextId(prefix: String): String = "$prefix${ids.incrementAndGet()}"

    fun nowMillis(): Long = System.currentTimeMillis()

    fun userForToken(token: String?): User? = locked { token?.let { tokens[it] }?.let { users[it] } }

    fun startPhoneLogin(phone: String, isOwnMobile: Boolean?): LoginAttempt = locked {
        val normalized = phone.filter { it == '+' || it.isDigit() }
        if (!normalized.matches(Regex("\\+[1-9][0-9]{6,14}"))) {
            throw ApiError("INVALID_PHONE", "Invalid phone number: $phone")
        }
        val code = (1..userCodeLength).map { java.util.Random().nextInt(10) }.joinToString("")
        val attempt = LoginAttempt(UUID.randomUUID().toString(), normalized, code, isOwnMobile)
        loginAttempts[attempt.deviceCode] = attempt
        attempt
    }

    fun codeSentTo(phone: String): String? = locked {
        val normalized = phone.filter { it == '+' || it.isDigit() }
        loginAttempts.values.lastOrNull { it.phone == normalized }?.code
    }

    fun confirmLogin(deviceCode: String, code: String): Pair<String, User> = locked {
        val attempt = loginAttempts[deviceCode] ?: throw ApiError("INVALID_DEVICE_CODE", "Unknown login")
        if (attempt.code != code.trim()) throw ApiError("INVALID_CODE", "Wrong code")
        loginAttempts.remove(deviceCode)
        signInLocked(attempt.phone)
    }

    fun signIn(phone: String): Pair<String, User> = locked { signInLocked(phone) }

    private fun signInLocked(phone: String): Pair<String, User> {
        val user = users.values.firstOrNull { it.phone == phone } ?: User(nextId("u"), phone).also { users[it.id] = it }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token to user
    }

    fun updateUser(user: User, args: Map<String, Any?>): User = locked {
        if (args.containsKey("name")) user.name = args["name"] as String?
        if (args.containsKey("email")) user.email = args["email"] as String?
        if (args.containsKey("paymentCardId")) {
            val cardId = args["paymentCardId"] as String?
            if (cardId != null && cards[cardId]?.userId != user.id) throw ApiError("NOT_FOUND", "No card $cardId")
            user.paymentCardId = cardId
        }
        if (args.containsKey("billingUnitId")) user.billingUnitId = args["billingUnitId"] as String?
        user
    }

    fun searchPlaces(term: String, near: Point?): List<Pair<Place, Double?>> = locked {
        val t = term.trim().lowercase(Locale.ROOT)
        places.filter { t.isEmpty() || it.name.lowercase(Locale.ROOT).contains(t) || (it.region ?: "").lowercase(Locale.ROOT).contains(t) }
            .map { it to near?.let { p -> distanceMeters(p, it.location) } }
            .sortedBy { it.second ?: 0.0 }
    }

    fun reverseGeocode(point: Point): Pair<Place, Double>? = locked {
        places.map { it to distanceMeters(point, it.location) }.filter { it.second <= 1000.0 }.minByOrNull { it.second }
    }

    fun companiesNear(point: Point?): List<Company> = locked {
        if (point == null) companies.values.toList()
        else companies.values.sortedWith(compareBy({ !it.area.contains(point) }, { distanceMeters(point, it.center) }))
    }

    fun candidates(point: Point): List<Pair<Car, Double>> = locked {
        cars.values.filter { it.orderId == null }.map { it to distanceMeters(point, it.location) }
            .filter { it.second <= 5000.0 }.sortedBy { it.second }
    }

    fun order(user: User, id: String): Order = locked {
        orders[id]?.takeIf { it.userId == user.id } ?: throw ApiError("NOT_FOUND", "No order $id")
    }

    fun currentOrder(user: User): Order? = locked {
        val mine = orders.values.filter { it.userId == user.id }
        mine.lastOrNull { it.running } ?: mine.lastOrNull { it.status == "draft" } ?: mine.lastOrNull()?.takeIf {
            (it.status == "finished" && !it.closed && (it.paymentFailed || it.rating == null)) ||
                ((it.status == "aborted" || it.status == "rejected") && !it.closed)
        }
    }

    fun createDraft(user: User, pickup: Any?, dropoff: Any?, mode: String, companyId: String?): Order {
        val order = locked {
            if (orders.values.any { it.userId == user.id && it.running }) {
                throw ApiError("ORDER_RUNNING", "An order is running already")
            }
            val from = placeInput(pickup)
            val to = placeInput(dropoff)
            val at = from?.location ?: to?.location
            val company = at?.let { p -> companies.values.firstOrNull { it.area.contains(p) } }
                ?: companyId?.let { companies[it] }
                ?: throw ApiError("MISSING_COMPANY", "No company serves this place")
            val m = mode.lowercase(Locale.ROOT)
            if (m !in MODES) throw ApiError("INVALID_MODE", "Unknown mode $mode")
            orders.values.filter { it.userId == user.id && it.status == "draft" }.forEach { orders.remove(it.id) }
            orders.values.filter { it.userId == user.id }.forEach { it.closed = true }
            val order = Order(nextId("o"), user.id, company.id, m)
            order.pickup = from
            order.dropoff = to
            order.passengerCount = company.defaultPassengerCount
            order.serviceId = company.services.first().id
            order.payment = user.paymentCardId?.takeIf { cards[it]?.userId == user.id }?.let { PaymentChoice("card", it) }
                ?: PaymentChoice("cash", null)
            orders[order.id] = order
            order
        }
        changed(order)
        return order
    }

    fun changeOrder(user: User, id: String, allowed: Set<String> = setOf("draft"), change: (Order) -> Unit): Order {
        val order = locked {
            val order = order(user, id)
            if (order.status !in allowed) throw ApiError("INVALID_STATE", "Order $id is ${order.status}")
            change(order)
            order
        }
        changed(order)
        return order
    }

    fun setAddresses(user: User, id: String, pickup: Any?, dropoff: Any?) = changeOrder(user, id) {
        it.pickup = placeInput(pickup)
        it.dropoff = placeInput(dropoff)
    }

    fun setService(user: User, id: String, serviceId: String?) = changeOrder(user, id) { order ->
        val services = company(order).services
        if (serviceId != null && services.none { it.id == serviceId }) throw ApiError("NOT_FOUND", "No service $serviceId")
        order.serviceId = serviceId ?: services.first().id
    }

    fun setExtras(user: User, id: String, extras: List<String>) = changeOrder(user, id) { order ->
        val known = company(order).extras.map { it.id }
        extras.firstOrNull { it !in known }?.let { throw ApiError("NOT_FOUND", "No extra $it") }
        order.extras = extras.distinct()
    }

    fun setNote(user: User, id: String, note: String?) = changeOrder(user, id, setOf("draft", "published", "assigned")) {
        it.note = note?.takeIf { n -> n.isNotBlank() }
    }

    fun setPassengerCount(user: User, id: String, passengerCount: Int?) = changeOrder(user, id) { order ->
        val company = company(order)
        val count = passengerCount ?: company.defaultPassengerCount
        if (count < company.minPassengers || count > company.maxPassengers) {
            throw ApiError("INVALID_PASSENGER_COUNT", "Passengers: ${company.minPassengers}..${company.maxPassengers}")
        }
        order.passengerCount = count
    }

    fun setPaymentMethod(user: User, id: String, method: Any?) =
        changeOrder(user, id, setOf("draft", "published", "assigned", "ride", "finished")) { order ->
            order.payment = paymentInput(user, method) ?: throw ApiError("INVALID_PAYMENT_METHOD", "No payment method")
            if (order.status == "finished" && !order.paid) order.paymentError = null
        }

    fun publishOrder(user: User, id: String) = changeOrder(user, id) { order ->
        if (order.pickup == null && order.mode == "taxi") throw ApiError("MISSING_PICKUP", "No pickup")
        if (order.dropoff == null && order.mode != "taxi") throw ApiError("MISSING_DROPOFF", "No dropoff")
        order.status = "published"
        pushEvent(order, "published", "Looking for a car")
    }

    fun cancelOrder(user: User, id: String) = changeOrder(user, id, setOf("draft", "published", "assigned")) { order ->
        order.status = "cancelled"
        order.cancelReason = "passenger"
        order.closed = true
        releaseCar(order)
    }

    fun payOrder(user: User, id: String) = changeOrder(user, id, setOf("finished")) { order ->
        if (!order.paid) charge(order)
    }

    fun sendFeedback(user: User, id: String, rating: Int?, message: String?): Order {
        if (rating != null && rating !in 0..5) throw ApiError("INVALID_RATING", "Rating 0..5")
        val stars = rating?.takeIf { it > 0 } // the app sends 0 for no rating
        return changeOrder(user, id, setOf("finished", "cancelled", "aborted", "rejected")) { order ->
            if (stars != null) order.rating = stars
            if (message != null) order.feedback = message
            order.closed = true
            feedbacks.add(Feedback(order.id, stars, message))
        }
    }

    fun accept(orderId: String, carId: String? = null): Order = driverChange(orderId, setOf("published")) { order ->
        val from = order.pickup?.location ?: company(order).center
        val car = (if (carId != null) cars[carId] else null)
            ?: cars.values.filter { it.companyId == order.companyId && it.orderId == null }
                .minByOrNull { distanceMeters(from, it.location) }
            ?: throw ApiError("NO_CAR", "No free car")
        if (car.orderId != null) throw ApiError("CAR_BUSY", "Car ${car.id} is busy")
        car.orderId = order.id
        order.carId = car.id
        order.status = "assigned"
        pushEvent(order, "assigned", "${car.driverName} is on the way")
    }

    fun arrive(orderId: String): Order = driverChange(orderId, setOf("assigned")) { order ->
        order.arrived = true
        val car = car(order)
        order.pickup?.let { moveCar(car, it.location) }
        pushEvent(order, "arrived", "${car.driverName} has arrived")
    }

    fun startRide(orderId: String): Order = driverChange(orderId, setOf("assigned")) { order ->
        order.status = "ride"
        order.arrived = true
        pushEvent(order, "ride", "The ride has started")
    }

    fun finish(orderId: String): Order = driverChange(orderId, setOf("ride")) { order ->
        val car = car(order)
        order.dropoff?.let { moveCar(car, it.location) }
        order.status = "finished"
        releaseCar(order)
        charge(order)
        pushEvent(order, "finished", "You have arrived")
    }

    fun settlePayment(orderId: String, paid: Boolean, error: String? = null): Order =
        driverChange(orderId, setOf("finished")) { order ->
            order.paid = paid
            order.paymentFailed = !paid
            order.paymentError = if (paid) null else error ?: "payment_failed"
            order.clientSecret = if (paid) null else order.clientSecret
        }

    fun driverMessage(orderId: String, content: String): Message = locked {
        val order = orders[orderId] ?: throw ApiError("NOT_FOUND", "No order $orderId")
        val m = Message(nextId("m"), orderId, "driver", content, (nowMillis() / 1000).toInt())
        messages.add(m)
        pushes.add(PushRecord(order.userId, mapOf("type" to "order-message", "id" to m.id, "author" to m.author, "content" to m.content)))
        m
    }

    private fun driverChange(orderId: String, allowed: Set<String>, change: (Order) -> Unit): Order {
        val order = locked {
            val order = orders[orderId] ?: throw ApiError("NOT_FOUND", "No order $orderId")
            if (order.status !in allowed) throw ApiError("INVALID_STATE", "Order $orderId is ${order.status}")
            change(order)
            order
        }
        changed(order)
        return order
    }

    fun messages(user: User): List<Message> = locked {
        val order = currentOrder(user) ?: return@locked emptyList()
        messages.filter { it.orderId == order.id }.onEach { if (it.author == "driver") it.delivered = true }
    }

    fun sendMessage(user: User, content: String): Message = locked {
        if (content.isBlank()) throw ApiError("EMPTY_MESSAGE", "Empty message")
        val order = currentOrder(user)?.takeIf { it.running } ?: throw ApiError("NO_ORDER", "No running order")
        if (order.carId == null) throw ApiError("NO_DRIVER", "No driver yet")
        val m = Message(nextId("m"), order.id, "passenger", content, (nowMillis() / 1000).toInt())
        m.delivered = true
        messages.add(m)
        m
    }

    fun cardsOf(user: User): List<PaymentCard> = locked { cards.values.filter { it.userId == user.id } }

    fun openCardSetup(user: User): String = locked {
        val session = UUID.randomUUID().toString()
        cardSetups[session] = user.id
        session
    }

    fun completeCardSetup(session: String, number: String, expiry: String): Pair<PaymentCard?, Int> = locked {
        val userId = cardSetups[session] ?: return@locked null to 1
        val digits = number.filter { it.isDigit() }
        if (digits.length !in 12..19 || !luhn(digits)) return@locked null to 2
        val m = Regex("(\\d{1,2})\\s*/\\s*(\\d{2})").matchEntire(expiry.trim()) ?: return@locked null to 3
        val month = m.groupValues[1].toInt()
        if (month !in 1..12) return@locked null to 3
        cardSetups.remove(session)
        val brand = when (digits[0]) { '4' -> "Visa"; '5' -> "Mastercard"; '3' -> "Amex"; else -> "Card" }
        val card = PaymentCard(nextId("card_"), userId, brand, digits.takeLast(4))
        cards[card.id] = card
        card to 0
    }

    fun removeCard(user: User, id: String) = locked {
        val card = cards[id]?.takeIf { it.userId == user.id } ?: throw ApiError("NOT_FOUND", "No card $id")
        cards.remove(card.id)
        if (user.paymentCardId == card.id) user.paymentCardId = null
    }

    fun company(order: Order): Company = companies.getValue(order.companyId)

    fun car(order: Order): Car = order.carId?.let { cars[it] } ?: throw ApiError("NO_DRIVER", "No car on order ${order.id}")

    fun companyOf(user: User?): Company? = locked {
        user?.let { u -> orders.values.lastOrNull { it.userId == u.id }?.let { companies[it.companyId] } }
    }

    fun fare(order: Order, service: Service? = null): Double? {
        val from = order.pickup?.location ?: return null
        val to = order.dropoff?.location ?: return null
        val company = company(order)
        val s = service ?: company.services.firstOrNull { it.id == order.serviceId } ?: company.services.first()
        val km = distanceMeters(from, to) * 1.3 / 1000.0
        return ((company.baseFare + company.farePerKm * km) * s.fareFactor * 100).roundToLong() / 100.0
    }

    private fun charge(order: Order) {
        val choice = order.payment
        val card = choice.cardId?.let { cards[it] }
        when {
            choice.type != "card" -> { order.paid = true; order.paymentFailed = false; order.paymentError = null }
            card == null -> { order.paymentFailed = true; order.paymentError = "card_missing" }
            card.behaviour == CardBehaviour.PAYS -> {
                order.paid = true; order.paymentFailed = false; order.paymentError = null; order.clientSecret = null
            }
            card.behaviour == CardBehaviour.DECLINES -> { order.paymentFailed = true; order.paymentError = "card_declined" }
            else -> {
                order.paymentFailed = true
                order.paymentError = "authentication_required"
                order.clientSecret = "pi_${order.id}_secret_${UUID.randomUUID().toString().take(8)}"
            }
        }
        if (order.paymentFailed) order.closed = false
    }

    private fun releaseCar(order: Order) {
        order.carId?.let { cars[it] }?.takeIf { it.orderId == order.id }?.orderId = null
    }

    private fun moveCar(car: Car, to: Point) {
        if (to != car.location) car.bearing = bearing(car.location, to)
        car.location = to
    }

    private fun pushEvent(order: Order, event: String, message: String) {
        pushes.add(PushRecord(order.userId, mapOf("type" to "order-event", "id" to order.id, "event" to event, "message" to message)))
    }

    private fun changed(order: Order) {
        orderListeners.forEach { it(order) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun placeInput(value: Any?): Place? {
        val map = value as Map<String, Any?>? ?: return null
        val point = Point((map["latitude"] as Number).toDouble(), (map["longitude"] as Number).toDouble())
        val known = map["id"]?.toString()?.let { id -> places.firstOrNull { it.id == id } }
        return Place(
            map["id"]?.toString(),
            map["name"] as String? ?: known?.name ?: reverseGeocode(point)?.first?.name ?: String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude),
            map["region"] as String? ?: known?.region,
            map["kind"] as String? ?: known?.kind ?: "location",
            point
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun paymentInput(user: User, value: Any?): PaymentChoice? {
        val map = value as Map<String, Any?>? ?: return null
        return when (val type = (map["type"] as String).lowercase(Locale.ROOT)) {
            "cash" -> PaymentChoice("cash", null)
            "card" -> {
                val cardId = map["cardId"]?.toString() ?: throw ApiError("INVALID_PAYMENT_METHOD", "A card needs its id")
                if (cards[cardId]?.userId != user.id) throw ApiError("NOT_FOUND", "No card $cardId")
                PaymentChoice("card", cardId)
            }
            else -> throw ApiError("INVALID_PAYMENT_METHOD", "Unknown payment type $type")
        }
    }

    private fun luhn(digits: String): Boolean =
        digits.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }
            .sum() % 10 == 0

    private fun seed() {
        val services = listOf(Service("standard", "Standard", 1.0), Service("comfort", "Comfort", 1.3), Service("van", "Van", 1.6))
        val extras = listOf(Extra("child-seat", "Child seat"), Extra("pet", "Pet"), Extra("bike", "Bike rack"))
        addCompany(Company("c1", "City Cabs Berlin", "de_DE", "Berlin", Point(52.5200, 13.4050), Area(52.68, 13.08, 52.33, 13.77),
            "https://berlin.citycabs.example", "+49301234567", "EUR", 3.9, 2.0, services, extras))
        addCompany(Company("c2", "City Cabs Munich", "de_DE", "Munich", Point(48.1372, 11.5756), Area(48.25, 11.36, 48.06, 11.72),
            "https://munich.citycabs.example", "+49891234567", "EUR", 4.1, 2.1, services, extras))
        listOf(
            Place("p1", "Alexanderplatz", "Berlin", "address", Point(52.5219, 13.4132)),
            Place("p2", "Brandenburger Tor", "Berlin", "address", Point(52.5163, 13.3777)),
            Place("p3", "Berlin Hauptbahnhof", "Berlin", "station", Point(52.5251, 13.3694)),
            Place("p4", "Flughafen BER", "Schönefeld", "airport", Point(52.3667, 13.5033)),
            Place("p5", "Potsdamer Platz", "Berlin", "address", Point(52.5096, 13.3759)),
            Place("p6", "Kurfürstendamm 21", "Berlin", "address", Point(52.5030, 13.3320)),
            Place("p7", "Marienplatz", "Munich", "address", Point(48.1374, 11.5755)),
            Place("p8", "München Hauptbahnhof", "Munich", "station", Point(48.1402, 11.5600)),
            Place("p9", "Flughafen München", "Freising", "airport", Point(48.3538, 11.7861)),
        ).forEach { places.add(it) }
        addCar(Car("car1", "c1", "d1", "Anna", "+49301111111", "Toyota Prius", "B-AN 101", "#FFFFFF", Point(52.5230, 13.4100)))
        addCar(Car("car2", "c1", "d2", "Boris", "+49302222222", "VW Passat", "B-BO 202", "#1E1E1E", Point(52.5150, 13.3900)))
        addCar(Car("car3", "c1", "d3", "Clara", "+49303333333", "Mercedes Vito", "B-CL 303", "#2B4C7E", Point(52.5300, 13.3800)))
        addCar(Car("car4", "c2", "d4", "Dieter", "+49894444444", "Skoda Octavia", "M-DI 404", "#C0C0C0", Point(48.1400, 11.5700)))
        addCar(Car("car5", "c2", "d5", "Eva", "+49895555555", "Toyota Corolla", "M-EV 505", "#8B0000", Point(48.1350, 11.5800)))
    }

    fun addCompany(company: Company) = locked { companies[company.id] = company }

    fun addCar(car: Car) = locked { cars[car.id] = car }

    companion object {
        val MODES = setOf("taxi", "delivery", "shopping")

        fun distanceMeters(a: Point, b: Point): Double {
            val r = 6371000.0
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * r * atan2(sqrt(h), sqrt(1 - h))
        }

        fun bearing(a: Point, b: Point): Double {
            val lat1 = Math.toRadians(a.latitude)
            val lat2 = Math.toRadians(b.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val y = sin(dLng) * cos(lat2)
            val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
            return (Math.toDegrees(atan2(y, x)) + 360.0) % 360.0
        }

        fun encodePolyline(points: List<Point>): String {
            val out = StringBuilder()
            var lastLat = 0L
            var lastLng = 0L
            for (p in points) {
                val lat = Math.round(p.latitude * 1e5)
                val lng = Math.round(p.longitude * 1e5)
                encodeValue(lat - lastLat, out)
                encodeValue(lng - lastLng, out)
                lastLat = lat
                lastLng = lng
            }
            return out.toString()
        }

        private fun encodeValue(value: Long, out: StringBuilder) {
            var v = if (value < 0) (value shl 1).inv() else value shl 1
            while (v >= 0x20) {
                out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
                v = v shr 5
            }
            out.append((v + 63).toInt().toChar())
        }
    }
}
