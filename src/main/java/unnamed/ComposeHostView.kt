package unnamed

import android.view.View

/** The view hosting a composition: [enqueueAction] runs an action on it at the next frame. */
interface ComposeHostView : ViewOwner {
    val view: View

    fun enqueueAction(action: () -> Any?)
}
