package unnamed

/**
 * Hash-code folding steps.
 */
object HashCodes {
    /** [hash] times [multiplier] plus [value]'s hash. */
    @JvmStatic
    fun mixFloat(value: Float, hash: Int, multiplier: Int): Int = hash * multiplier + value.hashCode()
}
