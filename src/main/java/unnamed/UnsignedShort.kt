package unnamed

/** The Kotlin unsigned type [UShort]. */
typealias UnsignedShort = UShort
