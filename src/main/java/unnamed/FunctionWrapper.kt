package unnamed

import io.reactivex.functions.Function

/** A Kotlin function as an Rx [Function]; [index] tells the call sites apart and has no effect. */
class FunctionWrapper<T, R : Any>(private val fn: (T) -> R, private val index: Int) : Function<T, R> {
    override fun apply(value: T & Any): R = fn(value)
}
