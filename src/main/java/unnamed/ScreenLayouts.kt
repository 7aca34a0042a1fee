/*
 * Runs a screen's content inside the composition locals that its actions provide for the current
 * state.
 */
package unnamed

/** Screen layouts. */
object ScreenLayouts {
    @JvmStatic
    fun ScreenContent(state: ScreenState, actions: ScreenActions, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-318251790)
        restart.startMovableGroup(-318251791, state)
        CompositionLocalProviders.CompositionLocalProvider(actions.provided(state), content, restart, (changed shr 3) and 0x70)
        restart.endMovableGroup()
        // When a restart scope is returned, it reruns ScreenContent with the same arguments on
        // recomposition.
        restart.endRestartGroup()?.updateScope { c, _ ->
            ScreenContent(state, actions, content, c, RuntimeUtils.updateChangedFlags(changed or 1))
        }
    }
}
