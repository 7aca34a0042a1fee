/*
 * Rebuilds the runtime's DisposableEffect and LaunchedEffect for one key. Each opens a fixed-key
 * group, compares the key, and stores a new effect object in the slot when the key changed or
 * nothing was stored yet. The runtime remembers that object, which starts it, and forgets the
 * replaced one, which disposes or cancels it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Effects of the compiled bodies, remembered with the composer as the compiled effect calls do. */
object ComposeEffects {
    @JvmStatic
    fun createCompositionScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
        composer.startReplaceableGroup(-1371986847)
        // changed must come before rememberedValue, since each reads the group's next slot in
        // order.
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        // Composer.Empty means nothing was stored yet, which is the case on first composition.
        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
            composer.updateRememberedValue(
                androidx.compose.runtime.DisposableEffectImpl(effect as DisposableEffectScope.() -> DisposableEffectResult),
            )
        }
        composer.endReplaceableGroup()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchedEffect(key: Any?, block: Any, composer: Composer) {
        composer.startReplaceableGroup(1179185413)
        // Read before the slot checks; the launched coroutine runs in this context.
        val context = composer.applyCoroutineContext
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
            composer.updateRememberedValue(
                androidx.compose.runtime.LaunchedEffectImpl(context, block as suspend CoroutineScope.() -> Unit),
            )
        }
        composer.endReplaceableGroup()
    }
}
