package unnamed

/**
 * Compose alignments by name.
 */
object Alignments {
    /** Horizontal alignment at the start. */
    @JvmField
    val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start

    /** Alignment at the top start corner. */
    @JvmField
    val topStart: Alignment = androidx.compose.ui.Alignment.TopStart
}
