package unnamed

/** Iterator over booleans without boxing: the stdlib's [kotlin.collections.BooleanIterator]. */
typealias BooleanIteratorBase = kotlin.collections.BooleanIterator
