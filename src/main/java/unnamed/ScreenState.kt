/*
 * Maps each map-screen state to what the screen shows, which address it edits and which state
 * follows it. Every answer is fixed per constant and comes from an equality test or a when.
 */
package unnamed

import com.belveto.passenger.R

/** The states of the map screen, from the hello card through choosing places, the draft order, the search for a driver, the driver's way to the pickup and the ride. */
enum class ScreenState {
    HELLO,
    SET_PICKUP,
    SET_DROPOFF,
    ORDER_TAXI,
    SEARCHING,
    ARRIVING,
    DRIVING;

    val isHello: Boolean get() = this == HELLO

    val isOrderTaxi: Boolean get() = this == ORDER_TAXI

    /**
     * True for HELLO, SET_PICKUP and SET_DROPOFF, the same states in which showsAddressPicker is
     * true.
     */
    fun usesLocation(): Boolean = this == HELLO || this == SET_PICKUP || this == SET_DROPOFF

    fun showsOrderModeButtons(): Boolean = this == HELLO

    fun showsServices(): Boolean = this == ORDER_TAXI

    /**
     * HELLO edits the pickup like SET_PICKUP does, and every state from ORDER_TAXI on gives NONE.
     */
    fun addressType(): AddressType = when (this) {
        HELLO, SET_PICKUP -> AddressType.PICKUP
        SET_DROPOFF -> AddressType.DROPOFF
        else -> AddressType.NONE
    }

    fun showsHelloCard(): Boolean = this == HELLO

    fun showsOrderCard(): Boolean = this == ORDER_TAXI

    fun showsSearchCard(): Boolean = this == SEARCHING

    fun showsTripCard(): Boolean = this == ARRIVING || this == DRIVING

    /**
     * The menu and cancel buttons never show together: the menu hides exactly in ORDER_TAXI and
     * SEARCHING, where cancel shows.
     */
    fun showsMenuButton(): Boolean = this != ORDER_TAXI && this != SEARCHING

    fun showsCancelButton(): Boolean = this == ORDER_TAXI || this == SEARCHING

    fun continueButtonTextRes(): Int? = when (this) {
        SET_PICKUP, SET_DROPOFF -> R.string.map_continue
        else -> null
    }

    fun showsAddresses(): Boolean = this == ORDER_TAXI || this == SEARCHING || this == ARRIVING || this == DRIVING

    fun showsPolyline(): Boolean = this == ORDER_TAXI || this == ARRIVING || this == DRIVING

    /**
     * The pickup marker hides only in HELLO, SET_PICKUP and DRIVING; the dropoff marker below
     * hides only in HELLO, SET_DROPOFF and ARRIVING.
     */
    fun showsPickupMarker(): Boolean = this == SET_DROPOFF || this == ORDER_TAXI || this == SEARCHING || this == ARRIVING

    fun showsDropoffMarker(): Boolean = this == SET_PICKUP || this == ORDER_TAXI || this == SEARCHING || this == DRIVING

    fun subscribesToAddressClick(): Boolean = this == ORDER_TAXI

    fun showsCandidates(): Boolean = this == HELLO || this == SET_PICKUP || this == ORDER_TAXI

    fun showsAddressPicker(): Boolean = this == HELLO || this == SET_PICKUP || this == SET_DROPOFF

    /**
     * Steps forward one state at a time, e.g. SET_DROPOFF gives ORDER_TAXI; SEARCHING, ARRIVING
     * and DRIVING give null, so no step leads past SEARCHING.
     */
    fun nextStep(): ScreenState? = when (this) {
        HELLO -> SET_PICKUP
        SET_PICKUP -> SET_DROPOFF
        SET_DROPOFF -> ORDER_TAXI
        ORDER_TAXI -> SEARCHING
        else -> null
    }
}
