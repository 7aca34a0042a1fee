package unnamed

/** [AppPreferences] under its other name. */
typealias Preferences = AppPreferences
