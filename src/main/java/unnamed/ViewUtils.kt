/*
 * Static helpers for Java callers: look up a child view by id, or hide a view.
 */
package unnamed

import android.view.View

object ViewUtils {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = unnamed.findChildViewById(id, root)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
