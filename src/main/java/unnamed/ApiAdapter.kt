package unnamed

import android.text.InputFilter
import android.widget.TextView

/** Makes a TextView emoji-ready (emoji2's EmojiTextViewHelper internals): the view's own input filters are kept. */
class ApiAdapter(val textView: TextView) {
    fun getFilters(filters: Array<InputFilter>): Array<InputFilter> = filters

    fun setAllCaps(allCaps: Boolean) {
        textView.isAllCaps = allCaps
    }
}
