package unnamed

/** A composable lambda of one argument, as compiled: (argument, composer, changed). */
typealias ComposableLambda3 = Function3<Any?, Composer, Int, Any?>
