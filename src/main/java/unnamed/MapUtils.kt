/*
 * Supplies an empty, read-only map from alignment lines to positions.
 */
package unnamed

/** Map helpers. */
object MapUtils {
    @JvmStatic
    fun emptyMap(): Map<AlignmentLine, Int> = kotlin.collections.emptyMap()
}
