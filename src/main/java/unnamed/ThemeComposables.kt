/*
 * Each provider joins the provided values of its values and extras into one array and composes
 * content under them. Both register a restart scope that recomposes the same provider with the
 * same arguments and with the lowest bit of changed set.
 */
package unnamed

/** Theme providers: each composes its content with its values provided. */
object ThemeComposables {
    @JvmStatic
    fun ProvidePrimary(values: PrimaryValues, extras: PrimaryExtras, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1776040146)
        // The extras' values follow the base values in the merged array.
        CompositionLocalProviders.CompositionLocalProvider(values.provided() + extras.provided(), content, restart, (changed shr 3) and 0x70)
        restart.endRestartGroup()?.updateScope { c, _ ->
            ProvidePrimary(values, extras, content, c, RuntimeUtils.updateChangedFlags(changed or 1))
        }
    }

    @JvmStatic
    fun ProvideSecondary(values: SecondaryValues, extras: SecondaryExtras, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(1543098652)
        CompositionLocalProviders.CompositionLocalProvider(values.provided() + extras.provided(), content, restart, (changed shr 3) and 0x70)
        restart.endRestartGroup()?.updateScope { c, _ ->
            ProvideSecondary(values, extras, content, c, RuntimeUtils.updateChangedFlags(changed or 1))
        }
    }
}
