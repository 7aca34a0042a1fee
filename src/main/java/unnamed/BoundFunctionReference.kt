package unnamed

/** A function reference bound to a receiver (`fragment::onAddressSelected`): the same base as the unbound references. */
typealias BoundFunctionReference = FunctionReferenceBase
