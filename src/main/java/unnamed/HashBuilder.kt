package unnamed

/** The mutable builder of a persistent hash map: it holds the trie [root] being edited and a [modCount] of its changes. */
class HashBuilder(var root: TrieNode = TrieNode()) {
    var modCount: Int = 0

    fun build(): TrieMap = TrieMap(root)
}
