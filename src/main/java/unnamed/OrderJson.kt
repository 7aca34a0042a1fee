/*
 * Holds the GraphQL selection text for orders and turns an order object, already parsed into maps,
 * lists, strings, numbers and booleans, into an Order. toOrder casts each field to its expected
 * type and maps enums by uppercasing their wire strings. It also builds the nested places,
 * services, extras, driver, car and driver location. toInput goes the other way for a place. A
 * required field that is missing or of the wrong type makes its cast throw.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonReader

/** The order as the GraphQL API sends it: the selection every order operation asks for, and the mapping of the answer to an [Order]. */
object OrderJson {
    /**
     * PLACE_FIELDS and MONEY_FIELDS are spliced into ORDER_FIELDS through string templates, so
     * pickup, dropoff and both fares ask for the same subfields.
     */
    const val PLACE_FIELDS = "id name region kind location { latitude longitude }"

    const val MONEY_FIELDS = "__typename amount currency"

    /**
     * Each field that toOrder reads must be selected here; a field left out arrives as null, and
     * its Order property stays null or at its default.
     */
    const val ORDER_FIELDS = "__typename id status mode" +
        " pickup { $PLACE_FIELDS } dropoff { $PLACE_FIELDS }" +
        " passengerCount note paymentMethod { type cardId title } price" +
        " services { id name fixFare fareEstimate { $MONEY_FIELDS } originalFareEstimate { $MONEY_FIELDS }" +
        " pickupDurationEstimate } serviceId extras { id name } availableExtras { id name }" +
        " driver { name phone } car { model plateNumber colorHex }" +
        " driverLocation { latitude longitude } bearing polyline" +
        " paymentFailed paymentError clientSecret cancelReason rating"

    /**
     * This is an unchecked cast: a non-map value throws ClassCastException and null stays null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.asMap(): Map<String, Any?>? = this as Map<String, Any?>?

    private fun Any?.asList(): List<Map<String, Any?>>? = (this as List<*>?)?.mapNotNull { it.asMap() }

    /**
     * Maps one order object to an Order, failing if status is missing or unknown.
     */
    fun toOrder(json: Map<String, Any?>): Order {
        // status is required: null or a non-string throws. The uppercased value must name an
        // OrderStatus constant, or valueOf throws IllegalArgumentException.
        val status = json["status"] as String
        // mode is optional; for example "delivery" is uppercased to DELIVERY, and an unknown value
        // throws.
        val mode = json["mode"] as String?
        val driverLocation = json["driverLocation"].asMap()?.let(::toPoint)
        return Order(
            id = json["id"].toString(),
            status = OrderStatus.valueOf(status.uppercase()),
            orderMode = mode?.let { OrderMode.valueOf(it.uppercase()) },
            pickup = json["pickup"].asMap()?.let(::toPlace),
            dropoff = json["dropoff"].asMap()?.let(::toPlace),
            passengerCount = (json["passengerCount"] as Number?)?.toInt(),
            note = json["note"] as String?,
            paymentMethod = json["paymentMethod"].asMap()?.let {
                // A payment method needs a string type; cardId and title may be null.
                PaymentMethod(it["type"] as String, it["cardId"] as String?, it["title"] as String?)
            },
            price = json["price"]?.toString(),
            services = json["services"].asList()?.map {
                // Each service map is wrapped in a MapJsonReader and read by RideOptionAdapter;
                // beginObject comes first so that the adapter starts inside the object.
                MapJsonReader(it).run { beginObject(); RideOptionAdapter.fromJson(this, CustomScalarAdapters.Empty) }
            },
            serviceId = json["serviceId"]?.toString(),
            extras = toExtras(json["extras"]),
            availableExtras = toExtras(json["availableExtras"]),
            driver = json["driver"].asMap()?.let { Driver(it["name"] as String?, it["phone"] as String?) },
            car = json["car"].asMap()?.let {
                // Every car field may be null; a car object that is present always gives a Car.
                Car(it["model"] as String?, it["plateNumber"] as String?, it["colorHex"] as String?)
            },
            city = driverLocation?.let { CityRecord(it, (json["bearing"] as Number?)?.toFloat()) },
            polyline = json["polyline"] as String?,
            paymentFailed = json["paymentFailed"] as Boolean? ?: false,
            paymentError = json["paymentError"] as String?,
            clientSecret = json["clientSecret"] as String?,
            cancelReason = json["cancelReason"] as String?,
            rating = (json["rating"] as Number?)?.toInt()
        )
    }

    /**
     * Each extra needs a string name. The id is converted with toString, so a null id becomes the
     * text "null".
     */
    private fun toExtras(json: Any?): List<ExtraItem>? = json.asList()?.map { ExtraItem(it["id"].toString(), it["name"] as String) }

    /**
     * Both coordinates are required numbers; integer values are accepted and widened to Double.
     */
    fun toPoint(json: Map<String, Any?>): GeoPoint =
        GeoPoint((json["latitude"] as Number).toDouble(), (json["longitude"] as Number).toDouble())

    /**
     * A missing name becomes an empty string, a missing location becomes GeoPoint.ORIGIN, and a
     * missing kind becomes "location".
     */
    fun toPlace(json: Map<String, Any?>): Place = Place(
        json["id"]?.toString(),
        json["name"] as String? ?: "",
        json["region"] as String?,
        json["location"].asMap()?.let(::toPoint) ?: GeoPoint.ORIGIN,
        json["kind"] as String? ?: "location"
    )

    /**
     * Flattens the location into latitude and longitude keys, unlike the nested location object
     * that toPlace reads.
     */
    fun toInput(place: Place): Map<String, Any?> = mapOf(
        "id" to place.id,
        "name" to place.name,
        "region" to place.region,
        "kind" to place.kind,
        "latitude" to place.latitude,
        "longitude" to place.longitude
    )
}
