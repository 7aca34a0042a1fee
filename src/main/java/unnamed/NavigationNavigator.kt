package unnamed

@NavigatorName("navigation")
internal class NavigationNavigator(provider: NavigatorProvider): NavigatorBase(provider) {

    /**
     * Each destination this navigator creates is a NavGraph bound to it.
     */
    override fun createDestination(): NavDestination = NavGraph(this)
}
