/*
 * A modifier node that returns itself as parent data, carrying an alignment and an enabled flag.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode

class ModifierNode : Modifier.Node(), ParentDataModifierNode {
    lateinit var modifierData: Alignment
    var enabled = false


    override fun Density.modifyParentData(data: Any?): Any? {
        return this@ModifierNode
    }
}
