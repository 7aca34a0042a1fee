package unnamed

/** The router's name for a drawer entry. */
typealias DrawerMenuItem = MenuItem
