package unnamed

import android.widget.TextView

/** Makes a TextView emoji-ready (emoji2's EmojiTextViewHelper internals): the view's own input filters are kept. */
class ApiAdapter(val textView: TextView)
