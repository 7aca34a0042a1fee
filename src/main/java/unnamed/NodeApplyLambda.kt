/*
 * Applies one of several updates to a subcomposing layout node, chosen by mode, and always returns
 * Unit. Mode 0 stores the parent composition on the holder's state. Modes 1 and 2 install a
 * measure policy through applyPolicy. Any other mode attaches the node's subcomposition state to
 * the holder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.node.LayoutNode

class NodeApplyLambda(val owner: SubcomposeStateHolder, val mode: Int) : LambdaBase(2), Function2<Any, Any, Any> {

    /**
     * Mode 1 only records the block as the intermediate policy. Any other mode also stores it as
     * the lookahead policy and gives the node a new SubcomposeMeasurePolicy built from it.
     */
    fun applyPolicy(node: LayoutNode, block: Function2<Any?, Any?, Any?>) {
        when (mode) {
            1 -> {
                val state = owner.requireState()
                state.intermediatePolicy = block
            }
            else -> {
                val state = owner.requireState()
                state.measureScope.lookaheadPolicy = block
                node.measurePolicy = SubcomposeMeasurePolicy(state, block, state.policyData)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        when (mode) {
            0 -> {
                val node = p1 as LayoutNode
                owner.requireState().parentComposition = p2 as CompositionContext
            }
            1 -> {
                applyPolicy(p1 as LayoutNode, p2 as Function2<Any?, Any?, Any?>)
            }
            2 -> {
                applyPolicy(p1 as LayoutNode, p2 as Function2<Any?, Any?, Any?>)
            }
            else -> {
                val node = p1 as LayoutNode
                p2 as SubcomposeStateHolder
                // An existing state on the node is reused, so there is one state per node. It is
                // stored on owner before requireState reads it.
                var state = node.subcompositionsState
                if (state == null) {
                    state = SubcompositionsState(node, owner.slotReusePolicy)
                    node.subcompositionsState = state
                }
                owner.currentState = state
                owner.requireState().ensureConsistent()
                val current = owner.requireState()
                val policy = owner.slotReusePolicy
                if (current.reusePolicy !== policy) {
                    current.reusePolicy = policy
                    current.trimFrom(0)
                }
            }
        }
        return Unit
    }

}
