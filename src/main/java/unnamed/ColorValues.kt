package unnamed

/**
 * Packed Color constants.
 */
object ColorValues {
    /** Color.Unspecified. */
    @JvmField
    val UNSPECIFIED: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()

    /** Color.Black. */
    @JvmField
    val BLACK: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}
