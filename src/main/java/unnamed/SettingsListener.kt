package unnamed

/** Is told of each settings change. */
interface SettingsListener {
    fun logSettingsChange(settings: Settings)
}
