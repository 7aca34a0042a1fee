package unnamed

/** Composer constants of the compiled bodies. */
object ComposerGlobals {
    const val groupKey: Int = 0
}
