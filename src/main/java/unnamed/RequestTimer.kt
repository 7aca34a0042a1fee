package unnamed

/** The timed response check of a call, under the name the option calls use. */
typealias RequestTimer<T> = TimedResponseMapper<T>
