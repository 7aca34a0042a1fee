package unnamed

/** Navigator provider, which the navigators are built with. */
open class NavigatorProvider
