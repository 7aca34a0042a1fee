package unnamed

import androidx.compose.ui.unit.IntOffset

/** A measured child: its [width] and [height], and how it is placed. */
abstract class MeasuredChild(@JvmField val width: Int, @JvmField val height: Int) {
    abstract fun placeAt(x: Int, y: Int)

    fun placeRelative(x: Int, y: Int) {
        placeAt(x, y)
    }

    fun placeWithLayer(offset: IntOffset) {
        placeAt(offset.x, offset.y)
    }
}
