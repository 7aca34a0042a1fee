package unnamed

/** The empty modifier a chain starts from. */
object ModifierRoot {
    @JvmField
    val instance: Modifier = androidx.compose.ui.Modifier
}
