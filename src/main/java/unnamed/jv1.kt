package unnamed

/** A boxed packed IntSize (width high, height low). */
data class jv1(@JvmField val packed: Long)
