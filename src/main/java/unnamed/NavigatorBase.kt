package unnamed

/** A navigator: it creates the destinations it navigates to. */
abstract class NavigatorBase(@JvmField val provider: NavigatorProvider) {
    abstract fun createDestination(): NavDestination
}
