package unnamed

/** Places children along one axis: [arrange] fills each child's position, [spacing] is the gap it */
interface ArrangementSpec {
    fun spacing(): Float

    fun DensityScope.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray)
}
