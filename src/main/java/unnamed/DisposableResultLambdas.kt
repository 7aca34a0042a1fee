package unnamed

import androidx.compose.runtime.DisposableEffectResult

/** The onDispose of a DisposableEffect: when the effect leaves the composition, [target] cleans up for [state]. */
class DisposableResultLambdas(val kind: Int, val state: Any?, val target: EffectTarget) : DisposableEffectResult {
    override fun dispose() {
        target.onDispose(state)
    }
}
