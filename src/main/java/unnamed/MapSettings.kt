package unnamed

/** The company settings the app follows: which order modes are offered, the passenger limits, whether this app needs an upgrade, and the dispatching phone. */
data class MapSettings(
    val isTaxiEnabled: Boolean = true,
    val isDeliveryEnabled: Boolean = false,
    val isShoppingEnabled: Boolean = false,
    val isModeSelectionEnabled: Boolean = false,
    val defaultPassengerCount: Int = 1,
    val minPassengerCount: Int = 1,
    val maxPassengerCount: Int = 4,
    val isUpgradeRequired: Boolean = false,
    val dispatchingPhone: String? = null
) {
    fun minPassengers(): Int = minPassengerCount

    fun maxPassengers(): Int = maxPassengerCount

    fun phoneNumber(): String? = dispatchingPhone
}
