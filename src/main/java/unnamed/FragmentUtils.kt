package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows screens through a fragment manager. */
object FragmentUtils {

    @JvmStatic
    fun show(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is DialogFragment) {
            fragment.show(fragmentManager, fragment.javaClass.simpleName)
        } else {
            // The map's order screens (failed payment, rating) don't stack: none opens while one is shown.
            fragmentManager.executePendingTransactions()
            if (fragmentManager.fragments.none { it is FailedPaymentView || it is FeedbackFragment }) {
                fragmentManager.addFragment(fragment as BaseFragment)
            }
        }
    }
}
