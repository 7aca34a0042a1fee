package unnamed

/** A measured child: its width [b] and height [c], and how it is placed. */
abstract class MeasuredChild(@JvmField val b: Int, @JvmField val c: Int) {
    abstract fun placeAt(x: Int, y: Int)

    fun placeRelative(x: Int, y: Int) {
        placeAt(x, y)
    }

    fun placeWithLayer(offset: fv1) {
        placeAt((offset.packed shr 32).toInt(), (offset.packed and 0xffffffffL).toInt())
    }
}
