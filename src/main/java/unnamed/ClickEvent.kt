package unnamed

/** What a click handler gets: the clicked view. */
typealias ClickEvent = android.view.View
