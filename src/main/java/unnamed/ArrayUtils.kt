/*
 * Checks and deep-copies arrays of byte arrays; a null array counts as holding a null, and
 * cloneArray copies each inner array too.
 */
package unnamed

/** Helpers for arrays of byte arrays. */
object ArrayUtils {
    fun hasNullElement(array: Array<ByteArray>?): Boolean {
        if (array == null) return true
        for (element in array as Array<ByteArray?>) {
            if (element == null) return true
        }
        return false
    }

    fun cloneArray(array: Array<ByteArray>): Array<ByteArray> = Array(array.size) { array[it].copyOf() }
}
