package unnamed

/**
 * Composer constants of the compiled bodies.
 */
object ComposerGlobals {
    /** The key of a composable's own group. */
    const val groupKey: Int = 0
}
