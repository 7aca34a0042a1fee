package unnamed

/**
 * Arrangements by name.
 */
object Arrangement {
    /** Places the children in the middle, with no spacing. */
    @JvmField
    val Center: CenterArrangement = CenterArrangement
}
