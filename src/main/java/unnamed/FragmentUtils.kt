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
            fragmentManager.addFragment(fragment as BaseFragment)
        }
    }
}
