/*
 * Base for iterators over a TrackedMap that read one entry ahead: nextEntry is fetched early so
 * hasNext needs no call on the underlying iterator, and lastReturned is what remove deletes.
 * expectedModCount snapshots the map's modCount so remove detects changes made elsewhere.
 */
package unnamed

import java.util.ConcurrentModificationException

abstract class MapEntryIterator<K, V>(val map: TrackedMap<K, V>, val iterator: Iterator<Map.Entry<K, V>>) {

    var expectedModCount: Int = map.currentState().modCount
    var nextEntry: Map.Entry<K, V>? = null
    var lastReturned: Map.Entry<K, V>? = null

    init {
        advance()
    }

    fun advance() {
        lastReturned = nextEntry
        nextEntry = if (iterator.hasNext()) iterator.next() else null
    }

    fun hasNext(): Boolean = nextEntry != null

    fun remove() {
        if (map.currentState().modCount != expectedModCount) throw ConcurrentModificationException()

        val entryToRemove = lastReturned
        if (entryToRemove == null) throw IllegalStateException()

        map.remove(entryToRemove.key)
        lastReturned = null
        // Resyncs after this iterator's own removal so that change is not taken for an outside
        // one.
        expectedModCount = map.currentState().modCount
    }
}
