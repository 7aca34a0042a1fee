package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Creates snapshot states.
 */
object StateFactory {
    /** A mutable state holding [value], compared by [policy]. */
    @JvmStatic
    fun mutableState(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableStateRef =
        MutableStateRef(mutableStateOf(value, policy))

    /** A state computed by [calculation], recomputed when the states it reads change. */
    @JvmStatic
    fun derivedState(calculation: () -> Any?): ObservableState = ObservableState(derivedStateOf(calculation))

    /**
     * A state remembered at this position whose value is always the latest [value] (the
     * composable rememberUpdatedState).
     */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): State<Any?> {
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        if (remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = mutableStateOf(value)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val state = remembered as androidx.compose.runtime.MutableState<Any?>
        state.value = value
        return state
    }
}
