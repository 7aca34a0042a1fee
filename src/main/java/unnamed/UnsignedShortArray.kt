package unnamed

/** The Kotlin unsigned type [UShortArray]. */
typealias UnsignedShortArray = UShortArray
