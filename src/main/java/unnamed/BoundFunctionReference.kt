package unnamed

/**
 * A function reference bound to a receiver (`fragment::onAddressSelected`): the same base as
 * [FunctionReferenceBase], built with its receiver.
 */
typealias BoundFunctionReference = FunctionReferenceBase
