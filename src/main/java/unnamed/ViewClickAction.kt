package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/** Click listener of a screen's header; case 10: the back icon leaves the screen like Back. */
class ViewClickAction(@JvmField val target: Any, @JvmField val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
