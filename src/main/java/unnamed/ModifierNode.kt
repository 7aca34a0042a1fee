package unnamed

import androidx.compose.ui.Modifier

class ModifierNode : Modifier.Node(), ParentDataProvider {
    lateinit var modifierData: Alignment
    var enabled = false


    /**
     * The node itself is the parent data, so the parent layout reads modifierData and enabled
     * straight from it.
     */
    override fun Density.modifyParentData(data: Any?): Any? {
        return this@ModifierNode
    }
}
