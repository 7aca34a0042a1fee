package unnamed

/** The map screen's access to the company settings the app last received. */
class SettingsRepository(val store: SettingsStore)
