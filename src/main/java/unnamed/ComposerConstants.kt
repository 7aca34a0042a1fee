package unnamed

/** Composer constants of the compiled bodies. */
object ComposerConstants {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
