package unnamed

/**
 * Keys of the composer's groups.
 */
object ComposerKeys {
    /** The key of a composable invocation. */
    @JvmField
    val invocation: OpaqueKey = OpaqueKey("provider")
}
