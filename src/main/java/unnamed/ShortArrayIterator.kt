/*
 * Iterates a ShortArray from front to back.
 */
package unnamed

import java.util.NoSuchElementException

internal class ShortArrayIterator(private val array: ShortArray) : ShortIterator() {
    private var index = 0

    override fun nextShort(): Short {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // index was already advanced past the end, so it is stepped back and hasNext stays
            // false before NoSuchElementException replaces the array error.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = index < array.size
}
