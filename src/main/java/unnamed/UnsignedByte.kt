package unnamed

/** The Kotlin unsigned type [UByte]. */
typealias UnsignedByte = UByte
