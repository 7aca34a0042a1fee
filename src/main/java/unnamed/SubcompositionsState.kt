@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import java.util.WeakHashMap

/** The subcompositions of a layout node (Compose's LayoutNodeSubcompositionsState), with the names the copies call its parts by. */
typealias SubcompositionsState = LayoutNodeSubcompositionsState

private val intermediatePolicies = WeakHashMap<LayoutNodeSubcompositionsState, Function2<Any?, Any?, Any?>>()
private val measureScopes = WeakHashMap<LayoutNodeSubcompositionsState, SubcomposeScopeInfo>()

/** The composition the subcompositions are children of. */
var LayoutNodeSubcompositionsState.parentComposition: CompositionContext?
    get() = compositionContext
    set(value) {
        compositionContext = value
    }

/** The measure block of the intermediate (lookahead) pass, kept until the node uses it. */
var LayoutNodeSubcompositionsState.intermediatePolicy: Function2<Any?, Any?, Any?>?
    get() = intermediatePolicies[this]
    set(value) {
        if (value == null) intermediatePolicies.remove(this) else intermediatePolicies[this] = value
    }

/** What the measure scope of the subcompositions keeps. */
val LayoutNodeSubcompositionsState.measureScope: SubcomposeScopeInfo
    get() = measureScopes.getOrPut(this) { SubcomposeScopeInfo() }

/** The reuse policy the measure policy is built with. */
val LayoutNodeSubcompositionsState.policyData: SubcomposeSlotReusePolicy
    get() = slotReusePolicy

/** How many slots are kept for reuse when content leaves. */
var LayoutNodeSubcompositionsState.reusePolicy: SubcomposeSlotReusePolicy
    get() = slotReusePolicy
    set(value) {
        slotReusePolicy = value
    }

/** Brings the bookkeeping in line with the node's children. */
fun LayoutNodeSubcompositionsState.ensureConsistent() {
    makeSureStateIsConsistent()
}

/** Disposes (or keeps for reuse) the slots from [startIndex] on. */
fun LayoutNodeSubcompositionsState.trimFrom(startIndex: Int) {
    disposeOrReuseStartingFromIndex(startIndex)
}

/** The measure policy of a subcompose layout: measures with [block] in the subcomposition scope. */
@Suppress("UNCHECKED_CAST")
fun SubcomposeMeasurePolicy(
    state: LayoutNodeSubcompositionsState,
    block: Function2<Any?, Any?, Any?>,
    data: Any?,
): androidx.compose.ui.layout.MeasurePolicy =
    state.createMeasurePolicy(
        block as androidx.compose.ui.layout.SubcomposeMeasureScope.(androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult,
    )
