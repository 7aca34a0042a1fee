package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf as readLocal

/** A modifier node that reads the composition local [local] where it is attached. */
interface LocalConsumerNode : CompositionLocalConsumerModifierNode {
    val local: CompositionLocal<*>
}

/** The value [local] has at the place in the composition where [node] is attached. */
fun currentValueOf(node: LocalConsumerNode, local: CompositionLocal<*>): Any? = node.readLocal(local)
