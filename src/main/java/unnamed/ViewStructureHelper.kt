/*
 * Forwards calls to Android's ViewStructure for filling in a view's dimensions, resource id and
 * children, so callers reach them through one object.
 */
package unnamed

import android.view.ViewStructure

object ViewStructureHelper {
    fun setDimensions(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setIdentifier(structure: ViewStructure, id: Int, packageName: String?, typeName: String?, entryName: String?) {
        structure.setId(id, packageName, typeName, entryName)
    }

    fun newChild(structure: ViewStructure, index: Int): ViewStructure {
        return structure.newChild(index)
    }

    /**
     * addChildCount returns the index of the first added child, which can then be passed to
     * newChild.
     */
    fun addChildren(structure: ViewStructure, size: Int): Int {
        return structure.addChildCount(size)
    }
}
