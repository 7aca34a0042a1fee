package unnamed

/** The Kotlin unsigned type [UInt]. */
typealias UnsignedInt = UInt
