package unnamed

/** A boxed packed IntOffset (x high, y low). */
data class fv1(@JvmField val packed: Long)
