package unnamed

/**
 * A measured child: its width [b] and height [c], and how it is placed.
 */
abstract class MeasuredChild(@JvmField val b: Int, @JvmField val c: Int) {
    /** Places the child at ([x], [y]). */
    abstract fun placeAt(x: Int, y: Int)

    /** Places the child at ([x], [y]), mirrored in right-to-left layouts by the parent. */
    fun placeRelative(x: Int, y: Int) {
        placeAt(x, y)
    }

    /** Places the child at the packed [offset], in its own layer. */
    fun placeWithLayer(offset: fv1) {
        placeAt((offset.packed shr 32).toInt(), (offset.packed and 0xffffffffL).toInt())
    }
}
