package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of the country picker (layout fragment_country_number). */
class CountryNumberBinding(
    val root: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val searchInput: AppCompatEditText,
    val recycler: RecyclerView,
    val divider: View,
    val variant: Int,
)
