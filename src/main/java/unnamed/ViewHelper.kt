/*
 * Holds a view, a lazily created helper and a runner bound to the view.
 */
package unnamed

import android.view.View

class ViewHelper(view: View) {

    val view: View = view

    val lazyHelper = LazyFactory.create(LazyThreadMode.NONE, InitializerLambdas(this, 29))

    val pendingRunner = ViewLambdas(14, view)

}
