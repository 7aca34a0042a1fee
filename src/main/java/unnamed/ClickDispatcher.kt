package unnamed

/** The click listener FeedbackFragment wires to its button: the shared dispatcher. */
typealias ClickDispatcher = ClickDispatcher2
