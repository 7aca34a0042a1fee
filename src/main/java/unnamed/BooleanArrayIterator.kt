/*
 * Iterates a BooleanArray in index order, with position holding the next index to read.
 */
package unnamed

import java.util.NoSuchElementException

class BooleanArrayIterator(@JvmField val values: BooleanArray) : BooleanIterator() {
    @JvmField
    var position: Int = 0

    override fun nextBoolean(): Boolean {
        try {
            return values[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed call leaves position at values.size.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = position < values.size
}
