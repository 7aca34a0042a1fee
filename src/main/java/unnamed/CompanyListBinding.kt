/*
 * Inflates the company picker layout and looks up its views once, so callers use typed fields
 * instead of repeated lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R

/** The views of the company picker (layout fragment_companies). */
class CompanyListBinding(
    val root: View,
    val toolbar: ToolbarBinding,
    val recycler: RecyclerView,
    val viewEmptyList: LinearLayoutCompat,
    val emptyText: TextView,
    val progress: ProgressBar,
) {
    companion object {
        /**
         * Inflates without attaching to container, which only supplies layout parameters; the
         * caller returns root to be attached.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): CompanyListBinding {
            val root = inflater.inflate(R.layout.fragment_companies, container, false)
            // Every id must exist in the layout, because a missing view fails construction of the
            // non-null fields.
            return CompanyListBinding(
                root,
                ToolbarBinding.bind(root.findViewById(R.id.app_bar)),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.view_empty_list),
                root.findViewById(R.id.empty_text),
                root.findViewById(R.id.progress),
            )
        }
    }
}
