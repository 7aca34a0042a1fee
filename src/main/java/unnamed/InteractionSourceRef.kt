package unnamed

/** A stream of interactions (presses, focus, drags...). */
typealias InteractionSourceRef = androidx.compose.foundation.interaction.InteractionSource
