package unnamed

/** Reports to the system that the activity is fully drawn. */
typealias ReportFullyDrawnCallback = () -> Unit
