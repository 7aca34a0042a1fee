package unnamed

/** A persistent hash map held as a trie of [TrieNode]s from [root]; [size] entries in all. */
class TrieMap(val root: TrieNode) {
    val size: Int
        get() = root.entryCount()

    fun containsValue(value: Any?): Boolean = root.containsValue(value)
}
