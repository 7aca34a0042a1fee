package unnamed

/** Places children along one axis: [arrange] fills each child's position, [spacing] is the gap it leaves between them. */
interface ArrangementSpec {
    fun spacing(): Float

    fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray)
}
