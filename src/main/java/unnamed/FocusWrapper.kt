package unnamed

/**
 * JvmField exposes focus to Java as a plain field, with no getter.
 */
class FocusWrapper(
    @field:JvmField val focus: FocusTarget,
) : FocusElement
