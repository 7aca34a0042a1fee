package unnamed

/** The header of a signed request: the names of its critical parameters, if any. */
class RequestConfig(val criticalParams: Collection<String>?)
