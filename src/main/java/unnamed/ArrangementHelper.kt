/*
 * Computes child positions along one axis for start, end and center arrangements, writing each at
 * the child's index in the output; reverseInput visits children from last to first, so the last
 * child takes the first slot.
 */
package unnamed

import kotlin.math.roundToInt

/** Position rules of the arrangements. */
object ArrangementHelper {
    @JvmStatic
    fun placeAtStart(sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        var current = 0
        forEachIndex(sizes, reverseInput) { index ->
            outPositions[index] = current
            current += sizes[index]
        }
    }

    @JvmStatic
    fun placeAtEnd(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        // Free space goes before the first child: with total 100 and sizes 30 and 20, placing
        // starts at 50, giving 50 and 80.
        var current = totalSize - sizes.sum()
        forEachIndex(sizes, reverseInput) { index ->
            outPositions[index] = current
            current += sizes[index]
        }
    }

    @JvmStatic
    fun placeCenter(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        // The offset stays a float so halves round per child: total 11 and size 4 start at 3.5,
        // placed at 4.
        var current = (totalSize - sizes.sum()).toFloat() / 2
        forEachIndex(sizes, reverseInput) { index ->
            outPositions[index] = current.roundToInt()
            current += sizes[index].toFloat()
        }
    }

    private inline fun forEachIndex(sizes: IntArray, reverse: Boolean, action: (Int) -> Unit) {
        if (reverse) {
            for (index in sizes.indices.reversed()) action(index)
        } else {
            for (index in sizes.indices) action(index)
        }
    }
}
