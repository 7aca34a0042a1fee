package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/** Records where a layout is: kind 0 stores its position in the root in [anchor] (an [OffsetValue]). */
class PositionCapture(private val anchor: MutableValueHolder, private val kind: Int) : LambdaBase(1), (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.positionInRoot()
        anchor.value = OffsetValue(OffsetValue.pack(position.x, position.y))
    }
}
