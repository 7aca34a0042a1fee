package unnamed

/** The iterator over an [ObserverMap]'s entries. */
typealias ObserverMapIterator = Iterator<Map.Entry<Any?, Any?>>
