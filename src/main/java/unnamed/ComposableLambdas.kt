/*
 * Passes remembered composable lambdas on to ComposeFunctions.composableLambda, keyed by group
 * key.
 */
package unnamed

/** Remembered composable lambdas. */
object ComposableLambdas {
    @JvmStatic
    fun rememberLambda(composer: Composer, key: Int, block: Any): Function2<Composer, Int, Unit> =
        ComposeFunctions.composableLambda(composer, key, block)
}
