/*
 * Rejects indexes outside 0 until size; index 3 with size 3 throws.
 */
package unnamed

/** Index checks of list copies. */
object IndexChecks {
    @JvmStatic
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
        }
    }
}
