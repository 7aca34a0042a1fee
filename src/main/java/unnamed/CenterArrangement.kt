package unnamed

/** Places children in the middle of the available size, with no spacing. */
object CenterArrangement : ArrangementSpec {
    override fun spacing(): Float = 0f

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        ArrangementHelper.placeCenter(totalSize, sizes, outPositions, false)
    }

    @JvmName("arrangeWithDensity")
    fun arrange(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        with(density) { arrange(totalSize, sizes, outPositions) }
    }

    override fun toString(): String = "Arrangement#Center"
}
