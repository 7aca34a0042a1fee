/*
 * Binds the header's back icon and title text views from an already inflated view, failing fast
 * when either one is absent.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belveto.passenger.R

/** View binding of the screen header include (layout view_head_title): back icon and title. */
class HeadTitleBinding(
    val root: View,
    val imageViewBack: AppCompatImageView,
    val textViewTitle: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): HeadTitleBinding {
            // A missing view throws with its resource name; a view of another class fails the cast
            // instead.
            val back = findChildViewById(R.id.imageViewBack, view) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewBack))
            val title = findChildViewById(R.id.textViewTitle, view) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
            // The passed view itself becomes the binding's root.
            return HeadTitleBinding(view, back, title)
        }
    }
}
