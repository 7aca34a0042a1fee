package unnamed

/** A drawer menu entry; its action runs on click (ClickDispatcher2 kind 8). */
typealias MenuItemModel = MenuItem
