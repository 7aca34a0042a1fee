package unnamed

import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource

/** Shows interactions visually: [rememberInstance] gives the remembered instance that draws them for an interaction source. */
interface IndicationProvider {
    fun rememberInstance(interactionSource: InteractionSource, composer: Composer): IndicationInstance
}
