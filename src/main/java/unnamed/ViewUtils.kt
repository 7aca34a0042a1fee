package unnamed

import android.view.View

object ViewUtils {
    /** The view with [id] inside [root], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = unnamed.findChildViewById(id, root)

    /** Hides [view] (GONE). */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
