package unnamed

/** A mutable snapshot state that can also be read as an [ExpandTransition]. */
typealias MutableValueHolder = MutableStateRef
