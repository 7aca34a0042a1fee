package unnamed

/** What an effect cleans up when it leaves the composition. */
fun interface EffectTarget {
    fun onDispose(state: Any?)
}
