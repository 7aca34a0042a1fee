package unnamed

import android.view.View

object ViewFinder {
    /** The view with [id] inside [root], or null. */
    @JvmStatic
    fun find(id: Int, root: View): View? = findChildViewById(id, root)
}
