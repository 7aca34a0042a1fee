package unnamed

/** An unsigned long array as its serializer holds it: the boxed [ULongArray]; [data] holds its values. */
typealias LongArrayHolder = ULongArray

/** The longs stored in the array (its storage, not a copy). */
val LongArrayHolder.data: LongArray get() = asLongArray()
