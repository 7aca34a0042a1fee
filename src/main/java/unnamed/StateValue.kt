package unnamed

import androidx.compose.ui.text.AnnotatedString

/** The value of a text field: its [text], the packed [selection] (start high, end low) and the packed composition range. */
data class StateValue(
    val text: AnnotatedString,
    val selection: Long = 0L,
    val composition: Long? = null,
)
