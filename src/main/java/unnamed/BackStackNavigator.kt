package unnamed

/** A navigator whose back stack can be popped back to an entry. */
interface BackStackNavigator {
    fun popBackStack(target: NavTarget, saveState: Boolean)
}
