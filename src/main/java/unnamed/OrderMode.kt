/*
 * Lists the order kinds along with the string resources their screens use and which address the
 * start screen asks for first. getOrderModeName gives the lowercase name that OrderService sends
 * in its requests.
 */
package unnamed

import com.belveto.passenger.R

/** What is ordered: a ride, a delivery or a shopping trip. */
enum class OrderMode(
    private val orderModeName: String,
    val helloAddressType: AddressType,
    val helloWhereRes: Int,
    val enterRes: Int,
    val editNoteHintRes: Int,
    val orderButtonRes: Int,
    val pickupTitleRes: Int,
    val dropoffTitleRes: Int
) {
    /**
     * Taxi asks for the pickup address first; delivery and shopping ask for the drop-off address.
     */
    TAXI(
        "taxi", AddressType.PICKUP, R.string.hello_where_taxi, R.string.enter_destination,
        R.string.note_hint_taxi, R.string.order_taxi, R.string.pickup_title_taxi, R.string.dropoff_title_taxi
    ),
    DELIVERY(
        "delivery", AddressType.DROPOFF, R.string.hello_where_delivery, R.string.enter_delivery_address,
        R.string.note_hint_delivery, R.string.order_delivery, R.string.pickup_title_delivery,
        R.string.dropoff_title_delivery
    ),
    /**
     * Shopping reuses delivery's enter-address and drop-off title strings.
     */
    SHOPPING(
        "shopping", AddressType.DROPOFF, R.string.hello_where_shopping, R.string.enter_delivery_address,
        R.string.note_hint_shopping, R.string.order_shopping, R.string.pickup_title_shopping,
        R.string.dropoff_title_delivery
    );

    val isTaxi: Boolean get() = this == TAXI

    val isDelivery: Boolean get() = this == DELIVERY

    val isShopping: Boolean get() = this == SHOPPING

    fun getOrderModeName(): String = orderModeName

    /**
     * The when covers every constant, so adding a mode makes the compiler demand a branch here.
     */
    fun isEnabled(settings: MapSettings): Boolean = when (this) {
        TAXI -> settings.isTaxiEnabled
        DELIVERY -> settings.isDeliveryEnabled
        SHOPPING -> settings.isShoppingEnabled
    }

    /**
     * Only taxi shows the passenger and filter buttons.
     */
    fun usesPassengerButton(): Boolean = this == TAXI

    fun usesFilterButton(): Boolean = this == TAXI
}
