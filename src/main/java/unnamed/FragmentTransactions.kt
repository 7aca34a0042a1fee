/*
 * Runs fragment transactions so that a caller only fills in the steps, leaving the transaction's
 * start and commit to runTransaction. runTransaction begins a transaction, hands it to the action,
 * then commits it. An IllegalStateException raised anywhere in that sequence is logged rather than
 * thrown. addFragment and replaceFragment first log the fragment, the back stack count and whether
 * state is saved. They then pass runTransaction an action object built for R.id.container, using
 * kind 1 for adding and kind 5 for replacing.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.belveto.passenger.R

object FragmentTransactions {
    @JvmField
    val logger = Logger("FragmentManager")

    @JvmStatic
    fun runTransaction(fragmentManager: FragmentManager, action: (FragmentTransaction) -> Unit) {
        try {
            val transaction = fragmentManager.beginTransaction()
            action(transaction)
            // Committing allowing state loss lets the commit go ahead after the manager has saved
            // its state, at the cost that the change may not survive a restore.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught, so any other exception from the action or the
            // commit still reaches the caller.
            logger.error("inTransaction", e)
        }
    }

    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: BaseFragment) {
        logger.debug("addFragmentWithBackStack containerId:2131296474,fragment:${fragment},backStackEntryCount:${fragmentManager.backStackEntryCount},isStateSaved:${fragmentManager.isStateSaved}")
        runTransaction(fragmentManager, FragmentContainerAction(R.id.container, fragment, 1))
    }

    @JvmStatic
    fun replaceFragment(fragmentManager: FragmentManager, fragment: BaseFragment) {
        logger.debug("replaceWithoutBackStack containerId:2131296474,fragment:${fragment},backStackEntryCount:${fragmentManager.backStackEntryCount},isStateSaved:${fragmentManager.isStateSaved}")
        runTransaction(fragmentManager, FragmentManagerAction(fragmentManager, R.id.container, fragment, 5))
    }
}

/** [FragmentTransactions.addFragment] called on the fragment manager. */
fun FragmentManager.addFragment(fragment: BaseFragment) = FragmentTransactions.addFragment(this, fragment)

/** [FragmentTransactions.replaceFragment] called on the fragment manager. */
fun FragmentManager.replaceFragment(fragment: BaseFragment) = FragmentTransactions.replaceFragment(this, fragment)
