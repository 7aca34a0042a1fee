package unnamed

/**
 * Coroutine block that runs [block] through [in0.I1] with this scope's `b` and [m92.RESUMED].
 */
internal fun u92.stateCollectCoroutine(block: suspend ui0.() -> Unit): suspend ui0.() -> Unit = {
	in0.I1(this@stateCollectCoroutine.b, m92.RESUMED, block)
}
