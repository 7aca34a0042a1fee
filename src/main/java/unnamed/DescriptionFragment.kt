package unnamed

import android.widget.EditText

/** The screen where a description is typed: its [binding] holds the text box. */
interface DescriptionFragment {
    val binding: Views

    class Views(val editText: EditText)
}
