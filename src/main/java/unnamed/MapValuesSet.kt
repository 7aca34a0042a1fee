/*
 * Read-only view of a TrieMap's values: size and contains delegate to the map, iteration walks
 * from its root.
 */
package unnamed

class MapValuesSet(
    val map: TrieMap,
) : AbstractReadOnlyCollection(0) {

    override val size: Int
        get() = map.size

    override operator fun contains(element: Any?): Boolean {
        return map.containsValue(element)
    }

    override fun iterator(): Iterator<*> {
        return TrieValueIterator(map.root, 2)
    }
}
