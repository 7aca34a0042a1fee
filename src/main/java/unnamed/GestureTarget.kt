package unnamed

/** Where the interactions of a gesture are emitted. */
typealias GestureTarget = androidx.compose.foundation.interaction.MutableInteractionSource
