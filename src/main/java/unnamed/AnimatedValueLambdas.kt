package unnamed

import androidx.compose.runtime.State

/** Reads an animated value: kind 6 gives [state]'s current value. */
class AnimatedValueLambdas(private val state: State<*>, private val kind: Int) : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? = state.value
}
