/*
 * Iterates a TrieNode tree with an explicit stack. path holds the nodes from the root down, and
 * positions holds the next slot in each node. Slots 0 until keys.size are the node's own entries,
 * and the slots after them index its children. settle moves to the next unread entry, and next
 * reads it and advances. Kind 1 yields keys, kind 2 yields values, and any other kind yields
 * key-value pairs.
 */
package unnamed

/** Walks the entries of a trie depth first from [root], each node's own entries before its children. */
class TrieValueIterator(root: TrieNode, val kind: Int) : Iterator<Any?> {
    private val path = ArrayList<TrieNode>()
    private val positions = ArrayList<Int>()

    init {
        path.add(root)
        positions.add(0)
    }

    /**
     * Enters the next child or pops an exhausted node until the top node has an unread entry or
     * the stack is empty. For a node with 2 keys and 1 child, slots 0 and 1 are entries, slot 2
     * enters the child and slot 3 pops the node.
     */
    private fun settle() {
        while (path.isNotEmpty()) {
            val top = path.size - 1
            val node = path[top]
            val pos = positions[top]
            if (pos < node.keys.size) return
            val childIndex = pos - node.keys.size
            if (childIndex < node.children.size) {
                // The parent's position advances before the child is pushed, so after the child is
                // popped the walk resumes at the next sibling.
                positions[top] = pos + 1
                path.add(node.children[childIndex])
                positions.add(0)
            } else {
                path.removeAt(top)
                positions.removeAt(top)
            }
        }
    }

    override fun hasNext(): Boolean {
        settle()
        return path.isNotEmpty()
    }

    override fun next(): Any? {
        // hasNext runs settle first, so the top of the stack points at an unread entry.
        if (!hasNext()) throw NoSuchElementException()
        val top = path.size - 1
        val node = path[top]
        val pos = positions[top]
        positions[top] = pos + 1
        return when (kind) {
            2 -> node.values[pos]
            1 -> node.keys[pos]
            else -> node.keys[pos] to node.values[pos]
        }
    }
}
