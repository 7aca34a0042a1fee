package unnamed

/** A flow collector of any values. */
typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
