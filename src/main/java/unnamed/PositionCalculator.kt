package unnamed

/** Converts positions between the screen and the local coordinates of a view. */
interface PositionCalculator {
    fun screenToLocal(positionOnScreen: Long): Long
}
