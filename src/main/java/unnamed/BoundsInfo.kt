package unnamed

/** The bounds of the items a lazy list keeps composed around the visible ones: the first and last index. */
class BoundsInfo {
    var start: Int = 0
    var end: Int = -1

    val isEmpty: Boolean get() = end < start

    fun update(start: Int, end: Int) {
        this.start = start
        this.end = end
    }
}
