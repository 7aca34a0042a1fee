/*
 * Helpers that compiled composable code calls: rewriting the per-parameter changed bits, reading
 * the composer's compound key hash, and failing on a wrong applier.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

/** Compose runtime helpers of the compiled composable bodies. */
object RuntimeUtils {
    private const val changedLowBitMask = 0b001_001_001_001_001_001_001_001_001_001 shl 1
    private const val changedHighBitMask = changedLowBitMask shl 1
    private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and changedLowBitMask
        val highBits = flags and changedHighBitMask
        // Works on each two-bit pair at bits 1-2, 4-5 and so on: 01 stays 01, 10 becomes 01, 11
        // stays 11, and other bits pass through. For example, flags 4 gives 2, and flags 6 stays
        // 6.
        return (flags and changedMask) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    @JvmStatic
    fun currentCompositeKeyHash(composer: Composer): Int = composer.compoundKeyHash

    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}
