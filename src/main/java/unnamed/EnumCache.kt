package unnamed

/** A descriptor kept for an enum type. */
typealias EnumCache = TypeDescriptor
