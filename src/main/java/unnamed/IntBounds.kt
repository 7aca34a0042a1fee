/*
 * An integer rectangle with value equality over all four edges.
 */
package unnamed

/** Integer bounds (an IntRect). */
class IntBounds(
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
) {
    /**
     * For example, left 10 and right 30 give width 20; reversed edges give a negative size.
     */
    val width: Int get() = right - left
    val height: Int get() = bottom - top

    override fun equals(other: Any?): Boolean =
        other is IntBounds && other.left == left && other.top == top && other.right == right && other.bottom == bottom

    /**
     * Folds the edges in order with 31, over the same fields that equals compares.
     */
    override fun hashCode(): Int = ((left * 31 + top) * 31 + right) * 31 + bottom

    override fun toString(): String = "IntRect.fromLTRB($left, $top, $right, $bottom)"
}
