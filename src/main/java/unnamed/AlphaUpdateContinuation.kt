package unnamed

import androidx.compose.animation.core.AnimationSpec

fun AlphaUpdateContinuation(
  helper: AnimatedFloat,
  applyStatusBar: Boolean,
  block: AnimationSpec<Float>
): suspend CoroutineScope.() -> Unit = {
  val fromAlpha = if (applyStatusBar) 1.0f else 0.8f
  helper.animateTo(fromAlpha, block)
}
