/*
 * Keeps a LinkedHashMap in access order, so get and put move a key to the end and put evicts from
 * the front: with maxSize 2, put a, put b, get a, put c evicts b.
 */
package unnamed

/** A least-recently-used cache of at most [maxSize] entries. */
class LruCache(private val maxSize: Int) {
    private val map = LinkedHashMap<Any?, Any?>(16, 0.75f, true)

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): Any? {
        val previous = map.put(key, value)
        while (map.size > maxSize) {
            map.remove(map.keys.first())
        }
        return previous
    }

    fun remove(key: Any?): Any? = map.remove(key)
}
