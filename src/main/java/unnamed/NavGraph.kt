package unnamed

/** A navigation graph: a destination that holds other destinations. */
class NavGraph(navigator: NavigatorBase) : NavDestination(navigator)
