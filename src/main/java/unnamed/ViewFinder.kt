/*
 * Passes the id and root to findChildViewById and returns its result.
 */
package unnamed

import android.view.View

object ViewFinder {
    @JvmStatic
    fun find(id: Int, root: View): View? = findChildViewById(id, root)
}
