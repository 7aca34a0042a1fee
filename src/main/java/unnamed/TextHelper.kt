package unnamed

import android.text.SpannableString

/** Text helpers for list rows. */
object TextHelper {

    /** The text as a spannable, so that a list can mark the matched part in it. */
    @JvmStatic
    fun wrap(text: String): CharSequence = SpannableString(text)
}
