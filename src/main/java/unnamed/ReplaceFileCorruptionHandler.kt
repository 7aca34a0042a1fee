package unnamed

/**
 * Replaces a DataStore file that can't be read with the value produceNewData gives: the
 * datastore-core class itself.
 */
typealias ReplaceFileCorruptionHandler<T> = androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<T>
