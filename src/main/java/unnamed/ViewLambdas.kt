package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Actions run on a view; case 14 shows the soft keyboard for it. */
class ViewLambdas(private val index: Int, private val view: View) : Runnable {
    override fun run() {
        when (index) {
            14 -> {
                view.requestFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
            else -> throw IllegalArgumentException("no view action $index")
        }
    }
}
