package unnamed

/** A navigation destination, created by [navigator]. */
open class NavDestination(@JvmField val navigator: NavigatorBase) {
    var id: Int = 0
    var route: String? = null
}
