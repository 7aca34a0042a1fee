/*
 * Builds the dispose callback that cancels an unfinished press when its effect leaves composition.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Disposable effects: kind 12 cancels the press in [first] (a press state) on [second] (the interaction target). */
class DisposableEffectLambdas(private val kind: Int, private val first: Any?, private val second: Any?) :
    LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DisposableEffectScope
        val pressState = first as MutableStateRef
        val target = second as MutableInteractionSource
        // On dispose, a pending press gets a matching Cancel emitted to the source, so press
        // collectors drop it; null means nothing is pressed.
        return scope.onDispose {
            val press = pressState.value as PressInteraction.Press?
            if (press != null) {
                target.tryEmit(PressInteraction.Cancel(press))
                // Clearing the state keeps the press from being cancelled twice.
                pressState.value = null
            }
        } as DisposableEffectResult
    }
}
