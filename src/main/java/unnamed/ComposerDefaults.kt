package unnamed

/** Composer constants of the compiled bodies. */
object ComposerDefaults {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty

    const val marker: Int = 0
}
