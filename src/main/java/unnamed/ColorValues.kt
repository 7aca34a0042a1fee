/*
 * Holds Compose colour constants as Longs, with the packed ULong bits reinterpreted unchanged.
 */
package unnamed

/** Packed Color constants. */
object ColorValues {
    @JvmField
    val UNSPECIFIED: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()

    @JvmField
    val BLACK: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}
