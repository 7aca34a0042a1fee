package unnamed

/** The vertical arrangements as Compose's layout policies take them. */
object Arrangements {
    @JvmField
    val top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}
