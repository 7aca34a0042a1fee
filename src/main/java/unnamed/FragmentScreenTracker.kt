/*
 * Singleton fragment lifecycle listener that recomputes the top fragment of the given manager
 * after every attach, resume, pause and detach. trackTopFragment first compares a string snapshot
 * of the fragment list with lastFragmentsState. Only on change does it log the snapshot and report
 * the top fragment's screen name to Firebase and the analytics reporter. It then moves the
 * isTopFragment flag from currentFragment to the new top fragment. Both state fields live on the
 * object, so they are shared by every manager it listens to.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentScreenTracker : FragmentManager.FragmentLifecycleCallbacks() {
    private val logger = Logger("FragmentLifecycleLogger")
    var currentFragment: BaseFragment? = null
    var lastFragmentsState = ""

    /**
     * The analytics reporter is built from the factory on first use, not when the object loads.
     */
    private val analyticsLazy = lazy(ServiceIds.analyticsFactory)

    private val analytics by analyticsLazy

    fun trackTopFragment(fm: FragmentManager) {
        // Each fragment contributes its toString, so two fragments A and B give a snapshot like
        // "fragments:A,B".
        val newState = "fragments:" + fm.fragments
            .joinToString(",")
        if (newState != lastFragmentsState) {
            lastFragmentsState = newState
            logger.info(newState)
            // The last fragment in the list counts as the top one. A top fragment that is not a
            // BaseFragment, or an empty list, gives null.
            val newFragment = fm.fragments.lastOrNull() as? BaseFragment
            val name = newFragment?.screenName
            if (name != null) {
                FirebaseAnalyticsHelper.setUserProperty("screen", name)
                FirebaseAnalyticsHelper.logEvent("screen_$name", null)
            }
            val reporter = analytics
            // The name is null when the top fragment is not a BaseFragment, and that null is still
            // passed on as the attribute value.
            if (reporter.screenName != name) reporter.setAttribute("screen name", name)
            reporter.screenName = name
        }
        val newFragment = fm.fragments.lastOrNull() as? BaseFragment
        // This check runs even when the snapshot is unchanged. Flags change only when the top
        // fragment itself differs.
        if (newFragment == currentFragment) return
        currentFragment?.let { previousFragment ->
            previousFragment.logger.debug("onBecameHiddenFragment")
            previousFragment.isTopFragment = false
        }
        newFragment?.let {
            it.logger.debug("onBecameTopFragment")
            it.isTopFragment = true
        }
        currentFragment = newFragment
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, context)
        trackTopFragment(fm)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        logger.debug("$f resumed")
        trackTopFragment(fm)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logger.debug("$f paused")
        trackTopFragment(fm)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        trackTopFragment(fm)
    }
}
