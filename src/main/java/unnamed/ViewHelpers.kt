package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Creates lazy values. */
object LazyFactory {
    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}

/** The thread-safety modes of [LazyFactory]. */
object LazyThreadMode {
    @JvmField
    val SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED

    @JvmField
    val PUBLICATION = LazyThreadSafetyMode.PUBLICATION

    @JvmField
    val NONE = LazyThreadSafetyMode.NONE
}

/** The initializers of view helpers' lazy values; case 29 is the input method manager of [ViewHelper]'s view. */
class InitializerLambdas(private val owner: Any, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        29 -> (owner as ViewHelper).view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else -> throw IllegalArgumentException("no initializer $index")
    }
}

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
