package unnamed

/** The Kotlin unsigned type [ULong]. */
typealias UnsignedLong = ULong
