package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView

/** The address picker label over the map (`mapAddressMarkers` in f_map): the address under the map centre, its progress and status. */
class TopPanelBinding(
    val root: FrameLayout,
    val address: AppCompatTextView,
    val layout: View,
    val progress: ProgressBar,
    val status: AppCompatTextView
)
