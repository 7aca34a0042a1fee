package unnamed

/** The receiver scope of a lambda with receiver. */
interface ReceiverScope
