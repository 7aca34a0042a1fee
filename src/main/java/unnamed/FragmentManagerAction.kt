package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** A transaction step that empties the back stack of [fragmentManager] and replaces the screen in [containerId]. */
class FragmentManagerAction(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val fragment: Fragment,
    private val kind: Int,
) : (FragmentTransaction) -> Unit {

    override fun invoke(transaction: FragmentTransaction) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        transaction.replace(containerId, fragment)
    }
}
