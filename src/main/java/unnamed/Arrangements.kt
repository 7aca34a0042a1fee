package unnamed

/**
 * The vertical arrangements as Compose's layout policies take them.
 */
object Arrangements {
    /** Children packed at the top. */
    @JvmField
    val top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}
