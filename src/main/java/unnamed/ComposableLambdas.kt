package unnamed

/**
 * Remembered composable lambdas.
 */
object ComposableLambdas {
    /** A composable lambda remembered at [key]; see [ComposeFunctions.composableLambda]. */
    @JvmStatic
    fun rememberLambda(composer: Composer, key: Int, block: Any): Function2<Composer, Int, Unit> =
        ComposeFunctions.composableLambda(composer, key, block)
}
