package unnamed

import androidx.compose.foundation.IndicationInstance

/** Shows interactions visually: [rememberInstance] gives the remembered instance that draws them for an interaction source. */
interface IndicationProvider {
    fun rememberInstance(interactionSource: InteractionSourceRef, composer: Composer): IndicationInstance
}
