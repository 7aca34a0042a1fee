/*
 * Iterates ints from an IntArray or an IntIndexedSource, picked by the constructor and recorded in
 * type; index is the next position to read.
 */
package unnamed

import java.util.NoSuchElementException

class IntArrayIterator : IntIterator {
    val type: Int
    val source: Any
    var index: Int = 0

    constructor(array: IntArray) {
        type = 1
        source = array
    }

    constructor(indexedSource: IntIndexedSource) {
        type = 0
        source = indexedSource
    }

    override fun nextInt(): Int {
        return when (type) {
            0 -> (source as IntIndexedSource)[index++]
            else -> {
                try {
                    (source as IntArray)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the post-increment so index stays at the end and hasNext keeps
                    // returning false after a failed read.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
        }
    }

    override fun hasNext(): Boolean {
        return when (type) {
            0 -> index < (source as IntIndexedSource).size
            else -> index < (source as IntArray).size
        }
    }
}
