package unnamed

/** Iterator over shorts without boxing: the stdlib's [kotlin.collections.ShortIterator]. */
typealias ShortValueIterator = kotlin.collections.ShortIterator
