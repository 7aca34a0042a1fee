package unnamed

/** An event handed to a [CallbackNode]. */
interface CallbackEvent
