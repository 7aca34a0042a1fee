package unnamed

/** A resolved typeface; [d] tells whether it may be cached. */
class jx4(@JvmField val value: Any, private val cacheable: Boolean = true) {
    fun d(): Boolean = cacheable

    override fun toString(): String = "TypefaceResult(value=$value, cacheable=$cacheable)"
}
