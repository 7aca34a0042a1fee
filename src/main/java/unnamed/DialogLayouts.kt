/*
 * Composes a dialog's optional title and text slots in order within a restartable group.
 */
package unnamed

/** The layouts of a dialog's content. */
object DialogLayouts {
    @JvmStatic
    fun TitleAndText(
        scope: ColumnScope,
        title: Function2<Composer, Int, Unit>?,
        text: Function2<Composer, Int, Unit>?,
        composer: Composer,
        changed: Int,
    ) {
        val restart = composer.startRestartGroup(-2021542452)
        restart.startReplaceableGroup(-1996398431)
        title?.invoke(restart, 0)
        restart.endReplaceableGroup()
        // Each slot keeps its replaceable group even when null, so the group structure is the same
        // either way.
        restart.startReplaceableGroup(-1996398337)
        text?.invoke(restart, 0)
        restart.endReplaceableGroup()
        restart.endRestartGroup()?.updateScope { c, _ ->
            TitleAndText(scope, title, text, c, RuntimeUtils.updateChangedFlags(changed or 1))
        }
    }
}
