package unnamed

/**
 * Coroutine block that animates the [AnimatedFloatHolder.animatable] of [app] to [onMainSpring].
 */
internal fun delayedUpdateSuspend(app: AnimatedFloatHolder, onMainSpring: Float): suspend CoroutineScope.() -> Unit = {
	app.animatable.animateTo(onMainSpring)
}
