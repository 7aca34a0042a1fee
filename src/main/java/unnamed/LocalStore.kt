package unnamed

/** Values kept on the device: the app's preferences. */
class LocalStore {
    fun getString(key: String): String? = AppPreferences.getString(key)

    fun putString(key: String, value: String?) = AppPreferences.putOrRemove(key, value)
}
