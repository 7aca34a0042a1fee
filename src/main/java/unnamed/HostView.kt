package unnamed

/** The view that hosts a Compose hierarchy. */
typealias HostView = android.view.View
