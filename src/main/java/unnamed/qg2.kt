package unnamed

/** A least-recently-used cache: a gets, b puts, c removes. */
class qg2(private val maxSize: Int) {
    private val map = LinkedHashMap<Any?, Any?>(16, 0.75f, true)

    fun a(key: Any?): Any? = map[key]

    fun b(key: Any?, value: Any?): Any? {
        val previous = map.put(key, value)
        while (map.size > maxSize) {
            map.remove(map.keys.first())
        }
        return previous
    }

    fun c(key: Any?): Any? = map.remove(key)
}
