package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** The hand-written bindings' look-up of a child view by id. */
object ViewBindingUtils {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
