package unnamed

/** A view that attach-state listeners are added to and removed from. */
typealias ViewGroupBase = android.view.View
