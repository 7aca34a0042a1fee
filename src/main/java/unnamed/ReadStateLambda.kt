package unnamed

import androidx.compose.runtime.State

/** Reads a state's value: kind 0 reads [source] as a [State]. */
class ReadStateLambda(private val source: Any?, private val kind: Int) : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? = (source as State<Any?>).value
}
