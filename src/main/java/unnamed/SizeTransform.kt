package unnamed

/** How an animated size moves between content sizes: whether it clips, and the spec for a pair of packed sizes. */
class SizeTransform(
    val clip: Boolean = true,
    val sizeAnimationSpec: (Any?, Any?) -> Any? = OffsetAnimationSpec.INSTANCE,
)
