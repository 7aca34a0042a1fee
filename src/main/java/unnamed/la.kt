package unnamed

/** The view that hosts a composition, as a position calculator: [A] maps a packed screen position to its local coordinates. */
interface la : oj3 {
    fun A(positionOnScreen: Long): Long = screenToLocal(positionOnScreen)
}
