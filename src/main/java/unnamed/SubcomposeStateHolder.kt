@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

/** The state of a subcompose layout: the reuse policy of its slots and the subcompositions of the node it is attached to. */
class SubcomposeStateHolder(val slotReusePolicy: SubcomposeSlotReusePolicy) {
    var currentState: SubcompositionsState? = null

    fun requireState(): SubcompositionsState =
        requireNotNull(currentState) { "SubcomposeLayoutState is not attached to SubcomposeLayout" }
}
