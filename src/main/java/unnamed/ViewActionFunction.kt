/*
 * Function object whose mode picks one action on the held view. Mode 0 routes a MotionEvent to the
 * view and returns the dispatch result. Mode 1 hands work to a ComposeHostView and clears the
 * view's children. Mode 2 posts the view's target. Any other mode runs a block on the view's
 * handler thread. Every mode except 0 returns Unit.
 */
package unnamed

import android.os.Looper
import android.view.MotionEvent

class ViewActionFunction(
    hostedView: HostedViewHolder,
    private val mode: Int
) : (Any?) -> Any? {
    private val view: AndroidViewHolder = hostedView

    override fun invoke(any: Any?): Any? {
        // the mode selects which action this function performs on the view
        when (mode) {
            0 -> {
                // The argument is cast without a check in each mode, so a wrong argument type
                // throws ClassCastException.
                val event = any as MotionEvent
                return when (event.actionMasked) {
                    // Only these pointer actions go to dispatchTouchEvent. Any other action, such
                    // as hover or scroll, goes to dispatchGenericMotionEvent.
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_OUTSIDE -> {
                        view.dispatchTouchEvent(event)
                    }
                    else -> {
                        view.dispatchGenericMotionEvent(event)
                    }
                }
            }
            1 -> {
                // An owner that is not a ComposeHostView enqueues nothing, but the view's children
                // are still removed.
                val owner = any as ViewOwner
                (owner as? ComposeHostView)?.let { host ->
                    host.enqueueAction(ActionLambda(13, host, view))
                }
                // Children are removed without requesting a new layout pass.
                view.removeAllViewsInLayout()
            }
            2 -> {
                view.handler.post(view.target)
            }
            else -> {
                val block = any as Function0<Unit>
                // When already on the handler's looper the block runs at once. Otherwise it is
                // posted, so it always runs on the handler's thread.
                if (view.handler.looper == Looper.myLooper()) {
                    block()
                } else {
                    view.handler.post { block() }
                }
            }
        }
        return Unit
    }
}
