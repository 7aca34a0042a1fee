package unnamed

/**
 * Coroutine block that passes [onMainSpring] to [in0.C] together with the `a` of [app].
 */
internal fun delayedUpdateSuspend(app: p72, onMainSpring: Float): suspend ui0.() -> Unit = {
	in0.C(app.a, onMainSpring)
}
