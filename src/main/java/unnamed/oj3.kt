package unnamed

/** Converts positions between the screen and the local coordinates of a view. */
interface oj3 {
    fun screenToLocal(positionOnScreen: Long): Long
}
