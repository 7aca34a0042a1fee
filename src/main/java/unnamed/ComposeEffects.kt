@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Effects of the compiled bodies, remembered with the composer as the compiled effect calls do.
 */
object ComposeEffects {
    /** A coroutine scope of the composition, cancelled when it leaves. */
    @JvmStatic
    fun createCompositionScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)

    /**
     * Runs [effect] when [key] enters the composition (or changes) and its dispose result when it
     * leaves.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
        composer.startReplaceableGroup(-1371986847)
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
            composer.updateRememberedValue(
                androidx.compose.runtime.DisposableEffectImpl(effect as DisposableEffectScope.() -> DisposableEffectResult),
            )
        }
        composer.endReplaceableGroup()
    }

    /**
     * Launches [block] in the composition's effect context when [key] enters (or changes); it is
     * cancelled when the key changes or it leaves.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchedEffect(key: Any?, block: Any, composer: Composer) {
        composer.startReplaceableGroup(1179185413)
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
