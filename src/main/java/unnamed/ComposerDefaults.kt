package unnamed

/**
 * Composer constants of the compiled bodies.
 */
object ComposerDefaults {
    /** The value [Composer.rememberedValue] returns where nothing was remembered yet. */
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty

    /** The source-information marker (no marker is recorded). */
    const val marker: Int = 0
}
