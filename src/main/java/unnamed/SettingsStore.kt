package unnamed

import io.reactivex.Single

/**
 * The backend's settings: the last ones received ([current]) and, for the map screen, what they
 * allow ([settings]). Each change is told to the listeners ([SettingsChangeLogger] logs it).
 */
class SettingsStore {
    val logger = Logger("SettingsStore")

    /** The last settings received; the defaults before any. */
    @Volatile
    var current: Settings = Settings()
        private set

    private val listeners: MutableList<SettingsListener> = mutableListOf(SettingsChangeLogger("SettingsChangeLogger"))

    /** The order modes, passenger counts and upgrade flag of [current]. */
    val settings: MapSettings
        get() {
            val fields = current.settingsFragment
            val defaults = MapSettings()
            return MapSettings(
                fields.taxiEnabled ?: defaults.isTaxiEnabled,
                fields.deliveryEnabled ?: defaults.isDeliveryEnabled,
                fields.shoppingEnabled ?: defaults.isShoppingEnabled,
                fields.modeSelectionEnabled ?: defaults.isModeSelectionEnabled,
                fields.defaultPassengerCount ?: defaults.defaultPassengerCount,
                fields.minPassengers ?: defaults.minPassengerCount,
                fields.maxPassengers ?: defaults.maxPassengerCount,
                fields.upgradeRequired ?: defaults.isUpgradeRequired
            )
        }

    fun addListener(listener: SettingsListener) {
        listeners.add(listener)
    }

    /** Keeps [value] as the current settings and tells the listeners. */
    fun update(value: Settings) {
        current = value
        listeners.forEach { it.logSettingsChange(value) }
    }

    /** Fetches the settings from the backend and keeps them. */
    fun requestSettings(): Single<Settings> {
        logger.debug("requestSettings")
        val startTime = now()
        return rxCall(ApolloClientRegistry.getClient(null).query(SettingsQuery()))
            .flatMap { response -> unwrapResponse(response, "settings", startTime) }
            .map { response -> response.data?.settings ?: throw NoSuchElementException("no settings") }
            .doOnSuccess { update(it) }
    }
}
