package unnamed

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** The location-disabled banner of the map (`mapAutoData`): its text in a tappable row. */
class DriverBinding(val kind: Int, val text: AppCompatTextView, val container: LinearLayoutCompat) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = container
}
