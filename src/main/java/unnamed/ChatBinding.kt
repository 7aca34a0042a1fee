package unnamed

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

/** View binding of the chat screen (layout f_chat). */
class ChatBinding(
    val root: View,
    val header: Any,
    val messages: RecyclerView,
    val progress: ProgressBar,
    val input: AppCompatEditText,
    val send: AppCompatButton
)
