/*
 * Supplies an indication that darkens pressed content: each remembered instance counts outstanding
 * presses from an interaction source and draws black at 0.3 alpha over the content while the count
 * is above zero. The count lives in one mutable state shared by the drawing instance and a
 * launched collector of the source's interactions, so a change in presses triggers a redraw.
 */
package unnamed

import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** The default indication: a translucent black overlay while pressed. */
class DefaultIndication private constructor() : IndicationProvider {
    override fun rememberInstance(interactionSource: InteractionSource, composer: Composer): IndicationInstance {
        composer.startReplaceableGroup(1683566979)
        val changed = composer.changed(interactionSource)
        var instance = composer.rememberedValue()
        // A new instance, with count 0, is made on first composition or when the interaction
        // source changes.
        if (changed || instance === androidx.compose.runtime.Composer.Empty) {
            instance = Instance(mutableStateOf(0))
            composer.updateRememberedValue(instance)
        }
        instance as Instance
        // The collector gets the same count state the instance draws from.
        ComposeEffects.launchedEffect(interactionSource, PressCounter(interactionSource, instance.pressCount), composer)
        composer.endReplaceableGroup()
        return instance
    }

    private class Instance(val pressCount: MutableState<Int>) : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            drawContent()
            // The overlay comes after drawContent so it paints above the content.
            if (pressCount.value > 0) {
                drawRect(color = Color.Black.copy(alpha = 0.3f), size = size)
            }
        }
    }

    private class PressCounter(
        val source: InteractionSource,
        val count: MutableState<Int>,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            // Presses are tracked one by one so a release or cancel removes only its own press;
            // two presses then one release leave a count of 1, keeping the overlay.
            val presses = ArrayList<PressInteraction.Press>()
            source.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> presses.add(interaction)
                    is PressInteraction.Release -> presses.remove(interaction.press)
                    is PressInteraction.Cancel -> presses.remove(interaction.press)
                }
                count.value = presses.size
            }
        }
    }

    companion object {
        @JvmField
        val instance = DefaultIndication()
    }
}
