package unnamed

/** The Kotlin unsigned type [UIntArray]. */
typealias UnsignedIntArray = UIntArray
