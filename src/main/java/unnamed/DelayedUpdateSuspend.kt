package unnamed

/**
 * Coroutine block that animates the [AnimatedFloatHolder.animatable] of [holder] to [targetValue].
 */
internal fun delayedUpdateSuspend(holder: AnimatedFloatHolder, targetValue: Float): suspend CoroutineScope.() -> Unit = {
	holder.animatable.animateTo(targetValue)
}
