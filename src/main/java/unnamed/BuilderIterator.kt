package unnamed

import java.util.ConcurrentModificationException

/** Walks the trie of a [HashBuilder] depth first with one node iterator per level in [path] (a trie is at most as deep as [path] is long). */
abstract class BuilderIterator(
    val builder: HashBuilder,
    val path: Array<NodeIterator>
) : Iterator<Any?> {
    private var level = 0
    private val expectedModCount = builder.modCount

    init {
        path[0].reset(builder.root)
    }

    private fun settle() {
        while (level >= 0 && !path[level].hasNextEntry()) {
            val child = path[level].nextChild()
            if (child != null) {
                level++
                path[level].reset(child)
            } else {
                level--
            }
        }
    }

    override fun hasNext(): Boolean {
        settle()
        return level >= 0
    }

    override fun next(): Any? {
        if (builder.modCount != expectedModCount) throw ConcurrentModificationException()
        if (!hasNext()) throw NoSuchElementException()
        return path[level].next()
    }
}
