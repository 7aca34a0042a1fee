package unnamed

@NavigatorName("navigation")
internal class NavigationNavigator(cw: NavigatorProvider): NavigatorBase(cw) {

    /**
     * Each destination this navigator creates is a NavGraph bound to it.
     */
    override fun createDestination(): NavDestination = NavGraph(this)
}
