package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** A view binding for two layouts; [variant] says which: 0 the add-card screen (firstChild: the app bar's binding, secondChild: the web view), 1 the app bar (back button and title). */
class ExtraBinding(
    val root: View,
    val firstChild: Any,
    val secondChild: View,
    val variant: Int
) {
    companion object {
        @JvmStatic
        fun bind(view: View): ExtraBinding {
            val head = HeadTitleBinding.bind(view)
            return ExtraBinding(view, head.imageViewBack as AppCompatImageView, head.textViewTitle as AppCompatTextView, 1)
        }
    }
}
