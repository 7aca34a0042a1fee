/*
 * Adapts a java.util.Random to the Kotlin Random API. Each override reads [current] again on every
 * call and forwards to it, so a subclass decides which generator answers; [kind] is only carried.
 */
package unnamed

/** A Kotlin [kotlin.random.Random] that draws every value from the java.util.Random that [current] gives. */
abstract class RandomBase(val kind: Int) : kotlin.random.Random() {
    abstract val current: java.util.Random

    /**
     * For bitCount 1..32, -bitCount shr 31 is all ones and the top bitCount bits of nextInt() are
     * kept, so 8 gives 0..255. For 0 the mask is zero: ushr 32 shifts by 0 and would otherwise
     * return the whole int.
     */
    override fun nextBits(bitCount: Int): Int =
        (current.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = current.nextInt()

    override fun nextInt(until: Int): Int = current.nextInt(until)

    override fun nextLong(): Long = current.nextLong()

    override fun nextBoolean(): Boolean = current.nextBoolean()

    override fun nextDouble(): Double = current.nextDouble()

    override fun nextFloat(): Float = current.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        current.nextBytes(array)
        return array
    }
}
