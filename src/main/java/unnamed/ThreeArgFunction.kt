package unnamed

/** A function of three arguments. */
typealias ThreeArgFunction = Function3<Any, Any, Any, Any>
