package unnamed

/** The support form's name for the response unwrapping of [TimedRequestFunction]. */
typealias ResponseMapper = TimedRequestFunction
