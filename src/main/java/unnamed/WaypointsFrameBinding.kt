package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/** The "mode unavailable" notice of the map (`waypointsFrame`): a title and a text. */
class WaypointsFrameBinding(
    val root: FrameLayout,
    val button: AppCompatTextView,
    val text: AppCompatTextView,
    val kind: Int
)
