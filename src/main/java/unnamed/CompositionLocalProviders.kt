/*
 * Runs content with composition locals in scope, between matching start and end provider calls.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

/** Provides composition-local values to composable content. */
object CompositionLocalProviders {
    @JvmStatic
    fun CompositionLocalProvider(values: Array<ProvidedValue>, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        composer.startProviders(values)
        // Example: changed 48 gives (48 shr 3) and 0xe = 6.
        content.invoke(composer, (changed shr 3) and 0xe)
        composer.endProviders()
    }
}
