package unnamed

import android.content.Context
import android.view.ViewGroup

/**
 * A ViewGroup that hosts an Android view inside a composition: it forwards the view's flings to
 * the nested scroll [scrollDispatcher], and [target] reapplies the view's update block.
 */
abstract class AndroidViewHolder(context: Context) : ViewGroup(context) {
    val scrollDispatcher = ScrollDispatcher()

    /** Runs the update block again. */
    open val target: Runnable = Runnable { requestLayout() }
}
