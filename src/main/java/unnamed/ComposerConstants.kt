package unnamed

/**
 * Composer constants of the compiled bodies.
 */
object ComposerConstants {
    /** The value [Composer.rememberedValue] returns where nothing was remembered yet. */
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
