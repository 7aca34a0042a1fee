package unnamed

/** The items of a lazy list, looked up by key. */
interface ListItemProvider {
    val itemCount: Int

    fun getKey(index: Int): Any

    fun findIndexByKey(key: Any?, lastKnownIndex: Int): Int {
        if (key == null || itemCount == 0) return lastKnownIndex
        if (lastKnownIndex < itemCount && key == getKey(lastKnownIndex)) return lastKnownIndex
        for (index in 0 until itemCount) {
            if (key == getKey(index)) return index
        }
        return lastKnownIndex
    }
}
