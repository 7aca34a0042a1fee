/*
 * Exposes two Compose alignments as fields for code that reads them by name.
 */
package unnamed

/** Compose alignments by name. */
object Alignments {
    @JvmField
    val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start

    @JvmField
    val topStart: Alignment = androidx.compose.ui.Alignment.TopStart
}
