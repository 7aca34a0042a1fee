package unnamed

/** Values kept while the app runs. */
class KeyValueStore {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String): Any? = synchronized(values) { values[key] }

    operator fun set(key: String, value: Any?) {
        synchronized(values) { values[key] = value }
    }
}
