package unnamed

/** A navigation destination, created by [navigator]. */
open class uu2(@JvmField val navigator: yu2) {
    var id: Int = 0
    var route: String? = null
}
