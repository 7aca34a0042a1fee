package unnamed

fun AlphaUpdateContinuation(
  helper: AnimatedFloat,
  applyStatusBar: Boolean,
  block: AnimationConfig
): suspend CoroutineScope.() -> Unit = {
  val fromAlpha = if (applyStatusBar) 1.0f else 0.8f
  helper.animateTo(fromAlpha, block)
}
