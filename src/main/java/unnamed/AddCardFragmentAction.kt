package unnamed

import androidx.fragment.app.Fragment

/** Action of the add-card screen's alert; case 1: OK leaves the screen like Back. */
class AddCardFragmentAction(@JvmField val fragment: Any, @JvmField val index: Int) : () -> Unit {
    override fun invoke() {
        (fragment as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
