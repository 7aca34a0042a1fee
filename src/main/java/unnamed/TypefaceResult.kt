package unnamed

/** A resolved typeface; [cacheable] tells whether it may be cached. */
class TypefaceResult(@JvmField val value: Any, val cacheable: Boolean = true) {
    override fun toString(): String = "TypefaceResult(value=$value, cacheable=$cacheable)"
}
