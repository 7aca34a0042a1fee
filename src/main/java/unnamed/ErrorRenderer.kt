package unnamed

/** A screen that shows a failed action's error with retry and cancel: [ErrorView]. */
typealias ErrorRenderer = ErrorView
