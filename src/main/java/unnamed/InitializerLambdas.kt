package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** The initializers of view helpers' lazy values; case 29 is the input method manager of [ViewHelper]'s view. */
class InitializerLambdas(private val owner: Any, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        29 -> (owner as ViewHelper).view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else -> throw IllegalArgumentException("no initializer $index")
    }
}
