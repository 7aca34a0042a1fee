package unnamed

/** The longs stored in the array (its storage, not a copy). */
val ULongArray.data: LongArray get() = asLongArray()
