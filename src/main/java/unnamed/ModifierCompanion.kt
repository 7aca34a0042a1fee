package unnamed

/** The empty modifier a chain starts from. */
object ModifierCompanion {
    val INSTANCE: Modifier
        get() = androidx.compose.ui.Modifier
}
