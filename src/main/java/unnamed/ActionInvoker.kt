/*
 * Wraps a Kotlin callback as an RxJava Action; every tag value just invokes the callback.
 */
package unnamed

import io.reactivex.functions.Action

class ActionInvoker(val callback: () -> Unit, val tag: Int) : Action {
    override fun run() = when (tag) {
        0 -> callback.invoke()
        1 -> callback.invoke()
        2 -> callback.invoke()
        3 -> callback.invoke ()
        else -> callback.invoke()
    }
 }
