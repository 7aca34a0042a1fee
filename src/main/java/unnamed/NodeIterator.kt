package unnamed

/** Iterates the entries of one trie node; a [BuilderIterator] keeps one per trie level. */
abstract class NodeIterator {
    var node: TrieNode = TrieNode()
    var index: Int = 0

    fun reset(node: TrieNode) {
        this.node = node
        index = 0
    }

    fun hasNextEntry(): Boolean = index < node.keys.size

    fun nextChild(): TrieNode? {
        val childIndex = index - node.keys.size
        return if (childIndex in node.children.indices) {
            index++
            node.children[childIndex]
        } else {
            null
        }
    }

    abstract fun next(): Any?
}
