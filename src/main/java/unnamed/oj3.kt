package unnamed

/**
 * Converts positions between the screen and the local coordinates of a view.
 */
interface oj3 {
    /** The local position of a packed screen position. */
    fun screenToLocal(positionOnScreen: Long): Long
}
