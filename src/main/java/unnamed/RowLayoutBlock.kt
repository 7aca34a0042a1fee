/*
 * Places rows of placeables, centring each row horizontally within totalSize and putting the row
 * at its own cross position.
 */
package unnamed

import androidx.compose.ui.unit.dp

class RowLayoutBlock(
    rows: ArrayList<List<Placeable>>,
    val density: Density,
    val spacing: Float,
    val totalSize: Int,
    rowCrossPositions: ArrayList<Any>
) : Function1<PlacementScope, Unit> {
    val rows: List<List<Placeable>> = rows
    val rowCrossPositions: List<Any> = rowCrossPositions

    override fun invoke(scope: PlacementScope) {
        // Each item except the last adds the spacing in pixels to its width, so gaps fall only
        // between items. For example, widths 40 and 60 with 8dp spacing at density 1 give sizes 48
        // and 60.
        rows.forEachIndexed { index, row ->
            val horizontalSizes = row.mapIndexed { i, placeable ->
                placeable.width + if (i < row.lastIndex) with(density) { spacing.dp.roundToPx() } else 0
            }.toIntArray()
            val horizontalPositions = IntArray(row.size) { 0 }
            Arrangement.Center.arrange(
                density,
                totalSize,
                horizontalSizes,
                horizontalPositions,
            )
            row.forEachIndexed { placeableIndex, placeable ->
                with(scope) {
                    // rowCrossPositions needs a Number at every row index, and that value is the y
                    // coordinate passed to place.
                    placeable.place(horizontalPositions[placeableIndex], (rowCrossPositions[index] as Number).toInt())
                }
            }
        }
    }
}
