package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/** A transaction step that puts [fragment] into the container [containerId] and keeps the step on the back stack. */
class FragmentContainerAction(
    private val containerId: Int,
    private val fragment: Fragment,
    private val kind: Int,
) : (FragmentTransaction) -> Unit {

    override fun invoke(transaction: FragmentTransaction) {
        when (kind) {
            1 -> transaction.add(containerId, fragment)
            else -> transaction.replace(containerId, fragment)
        }
        transaction.addToBackStack(null)
    }
}
