/*
 * Builds a coroutine block that animates the helper to alpha 1.0 when applyStatusBar is true, else
 * 0.8.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

fun AlphaUpdateContinuation(
  helper: AnimatedFloat,
  applyStatusBar: Boolean,
  animationSpec: AnimationSpec<Float>
): suspend CoroutineScope.() -> Unit = {
  val targetAlpha = if (applyStatusBar) 1.0f else 0.8f
  helper.animateTo(targetAlpha, animationSpec)
}
