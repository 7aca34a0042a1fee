package unnamed

/** The Kotlin unsigned type [ULongArray]. */
typealias UnsignedLongArray = ULongArray
