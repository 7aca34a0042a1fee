package unnamed

/** Which address of an order a screen, a click or a search result is about. */
enum class AddressType {
    PICKUP,
    DROPOFF,
    TARGET,
    NONE;

    val isPickup: Boolean get() = this == PICKUP

    val isDropoff: Boolean get() = this == DROPOFF

    val isNone: Boolean get() = this == NONE
}
