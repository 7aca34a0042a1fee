/*
 * Places children at the end of the available space when kind is 0 and at the start for any other
 * kind, with zero spacing either way; toString names the two cases Bottom and Top.
 */
package unnamed

class BottomTopArrangement(private val kind: Int) : ArrangementSpec {
    override fun spacing(): Float {
        return if (kind == 0) {
            0.0f
        } else {
            0.0f
        }
    }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        if (kind == 0) {
            ArrangementHelper.placeAtEnd(totalSize, sizes, outPositions, false)
        } else {
            ArrangementHelper.placeAtStart(sizes, outPositions, false)
        }
    }

    override fun toString(): String {
        return if (kind == 0) "Arrangement#Bottom" else "Arrangement#Top"
    }
}
