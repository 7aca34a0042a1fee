package unnamed

import android.view.View
import androidx.core.view.isVisible

/** Shows or hides a card of the map screen. */
fun BottomPanelBinding.switchCardVisibility(show: Boolean) {
    root.isVisible = show
}

/** Shows (VISIBLE) or hides (GONE) a view. */
fun View.switchVisibility(show: Boolean) {
    isVisible = show
}
