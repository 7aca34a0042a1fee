package unnamed

/** A float rectangle: left [a], top [b], right and bottom; [c] gives its width and [b] its height. */
class jq3(@JvmField val a: Float, @JvmField val b: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun c(): Float = right - a

    fun b(): Float = bottom - b

    override fun toString(): String = "Rect.fromLTRB($a, $b, $right, $bottom)"
}
