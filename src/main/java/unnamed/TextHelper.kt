package unnamed

import android.text.SpannableString

/** Text helpers for list rows. */
object TextHelper {

    @JvmStatic
    fun wrap(text: String): CharSequence = SpannableString(text)
}
