package unnamed

/** Keys of the composer's groups. */
object ComposerKeys {
    @JvmField
    val invocation: OpaqueKey = OpaqueKey("provider")
}
