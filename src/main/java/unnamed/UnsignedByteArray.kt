package unnamed

/** The Kotlin unsigned type [UByteArray]. */
typealias UnsignedByteArray = UByteArray
