package unnamed

/** A typeface request: family, weight, style (0 normal, 1 italic), synthesis flags, and the key of the resource. */
data class gx4(
    val fontFamily: vf1?,
    val fontWeight: vg1,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
)
