package unnamed

/** Iterator over ints without boxing: the stdlib's [kotlin.collections.IntIterator]. */
typealias PrimitiveIteratorBase = kotlin.collections.IntIterator
