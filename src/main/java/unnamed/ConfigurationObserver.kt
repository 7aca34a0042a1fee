package unnamed

/** Follows the device's configuration (power, location, network, audio, screen, locale) and reports it to the backend. */
interface ConfigurationObserver {
    fun pushRuntimeConfiguration()
}
