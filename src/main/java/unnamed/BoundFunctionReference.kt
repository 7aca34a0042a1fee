package unnamed

/** A function reference bound to a receiver (`fragment::onAddressSelected`): the same base as. */
typealias BoundFunctionReference = FunctionReferenceBase
