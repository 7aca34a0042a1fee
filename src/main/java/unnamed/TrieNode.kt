package unnamed

/** One node of a persistent hash trie: the entries kept at this level ([keys] and [values] side by side) and the [children] one level down. */
class TrieNode(
    val keys: Array<Any?> = arrayOf(),
    val values: Array<Any?> = arrayOf(),
    val children: Array<TrieNode> = arrayOf()
) {
    fun containsValue(value: Any?): Boolean =
        values.contains(value) || children.any { it.containsValue(value) }

    fun entryCount(): Int = keys.size + children.sumOf { it.entryCount() }
}
