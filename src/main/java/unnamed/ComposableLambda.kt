package unnamed

/** A remembered composable lambda, called with two arguments, the composer and changed flags. */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** Calls the lambda with [p1], [p2], [composer] and [changed]. */
fun androidx.compose.runtime.internal.ComposableLambda.call(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, composer, changed)
