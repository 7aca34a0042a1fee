package unnamed

/**
 * Map helpers.
 */
object MapUtils {
    /** An empty map of alignment lines to positions. */
    @JvmStatic
    fun emptyMap(): Map<AlignmentLine, Int> = kotlin.collections.emptyMap()
}
