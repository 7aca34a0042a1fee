/*
 * Binds the header views by id under a given root. If either view is absent, it throws a
 * NullPointerException naming the missing id's resource.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belveto.passenger.R

/** The screens' header (layout view_head_title): an action icon (back) and a title. */
class ToolbarBinding(val root: View, val titleTv: TextView, val actionIv: ImageView) {
    companion object {
        @JvmStatic
        fun bind(view: View): ToolbarBinding {
            val title = view.findViewById<TextView>(R.id.textViewTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
            val action = view.findViewById<ImageView>(R.id.imageViewBack)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewBack))
            // root is the view that was passed in; nothing is inflated here.
            return ToolbarBinding(view, title, action)
        }
    }
}
