/*
 * Wraps Compose state creation: mutable and derived states come back in this program's wrapper
 * types, and rememberUpdated keeps one state per call position, overwritten with the latest value
 * each time.
 */
package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

/** Creates snapshot states. */
object StateFactory {
    @JvmStatic
    fun mutableState(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableStateRef =
        MutableStateRef(mutableStateOf(value, policy))

    @JvmStatic
    fun derivedState(calculation: () -> Any?): ObservableState = ObservableState(derivedStateOf(calculation))

    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): State<Any?> {
        // The group key must stay the same across recompositions or the remembered slot is not
        // found again.
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet at this position, as on the first
        // composition.
        if (remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = mutableStateOf(value)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val state = remembered as androidx.compose.runtime.MutableState<Any?>
        // Written on every call, so readers see the newest value while the state object is reused.
        state.value = value
        return state
    }
}
