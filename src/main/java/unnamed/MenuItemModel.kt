package unnamed

/** A drawer menu entry; its action runs on click (ClickDispatcher kind 8). */
typealias MenuItemModel = MenuItem
