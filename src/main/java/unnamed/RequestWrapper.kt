package unnamed

/**
 * Holds a single yh request and exposes it as g70.
 */
class RequestWrapper(val request: yh):g70
