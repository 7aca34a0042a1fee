package unnamed

/** A function of four arguments. */
typealias FourArgFunction = Function4<Any?, Any?, Any?, Any?, Any?>
