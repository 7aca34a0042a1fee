@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package unnamed

import androidx.compose.animation.EnterExitState

/** Target values of [AnimatedSizeLayoutModifier] for an enter/exit state and the measured [fullSize]: kind 0 the size, any other kind the offset. */
class AnimationLambda(
    private val modifier: AnimatedSizeLayoutModifier,
    private val fullSize: Long,
    private val kind: Int,
) : LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val state = p1 as EnterExitState
        return if (kind == 0) {
            val change = when (state) {
                EnterExitState.Visible -> null
                EnterExitState.PreEnter -> modifier.expand.value as SizeChange?
                EnterExitState.PostExit -> modifier.shrink.value as SizeChange?
            }
            AnimatedIntSize(change?.size?.invoke(fullSize) ?: fullSize)
        } else {
            val change = modifier.shrink.value as SizeChange?
            val alignment = modifier.alignment.value as DirectionalAlignment?
            val current = modifier.currentAlignment
            // Only an alignment that changed since the size change began moves the content.
            if (state == EnterExitState.PostExit && change != null && alignment != null && current != null && current != alignment) {
                val end = change.size(fullSize)
                val to = alignment.align(fullSize, end, LayoutDirection.Ltr)
                val from = current.align(fullSize, end, LayoutDirection.Ltr)
                IntOffset(IntSizes.pack(IntSizes.width(to) - IntSizes.width(from), IntSizes.height(to) - IntSizes.height(from)))
            } else {
                IntOffset(IntOffset.Zero)
            }
        }
    }
}
