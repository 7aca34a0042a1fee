package unnamed

/** A [NodeIterator] that gives, for kind 2, the values of its node, else the keys. */
class NodeEntryIterator(val kind: Int) : NodeIterator() {
    override fun next(): Any? {
        val i = index++
        return if (kind == 2) node.values[i] else node.keys[i]
    }
}
