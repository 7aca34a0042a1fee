package unnamed

import android.view.View

/** Consumes a tap so that it does not reach the views behind. */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
