@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

/**
 * Compose runtime helpers of the compiled composable bodies.
 */
object RuntimeUtils {
    private const val changedLowBitMask = 0b001_001_001_001_001_001_001_001_001_001 shl 1
    private const val changedHighBitMask = changedLowBitMask shl 1
    private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

    /**
     * The changed flags a restarted composable passes on: "same" and "different" become
     * "uncertain" bits, since the caller's values are no longer compared.
     */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and changedLowBitMask
        val highBits = flags and changedHighBitMask
        return (flags and changedMask) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    /** The hash of the composer's current group keys. */
    @JvmStatic
    fun currentCompositeKeyHash(composer: Composer): Int = composer.compoundKeyHash

    /** Fails: the composer's applier cannot apply this node. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}
