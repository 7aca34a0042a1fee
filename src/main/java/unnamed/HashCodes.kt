/*
 * Folds a float into a running hash: hash times multiplier, plus the float's hash.
 */
package unnamed

/** Hash-code folding steps. */
object HashCodes {
    @JvmStatic
    fun mixFloat(value: Float, hash: Int, multiplier: Int): Int = hash * multiplier + value.hashCode()
}
