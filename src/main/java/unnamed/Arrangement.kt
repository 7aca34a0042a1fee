package unnamed

/** Arrangements by name. */
object Arrangement {
    @JvmField
    val Center: CenterArrangement = CenterArrangement
}
