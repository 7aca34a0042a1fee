package unnamed

import androidx.compose.ui.Modifier

class ModifierNode : Modifier.Node(), ParentDataProvider {
    lateinit var modifierData: LayoutAlignment
    var enabled = false


    /**
     * The node itself is the parent data, so the parent layout reads modifierData and enabled
     * straight from it.
     */
    override fun LayoutDensity.modifyParentData(data: Any?): Any? {
        return this@ModifierNode
    }
}
