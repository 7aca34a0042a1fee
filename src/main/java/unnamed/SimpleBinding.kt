package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** View binding of a screen header that has one text: the title ([primaryView]), and a back icon. */
class SimpleBinding(
    val root: View,
    val primaryView: AppCompatTextView,
    val backView: View
) {
    companion object {
        @JvmStatic
        fun bind(view: View): SimpleBinding {
            val head = HeadTitleBinding.bind(view)
            return SimpleBinding(view, head.textViewTitle, head.imageViewBack)
        }
    }
}
