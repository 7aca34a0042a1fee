package unnamed

import io.reactivex.functions.Function

/** A Kotlin function used as an RxJava [Function] (map, flatMap, flatMapMaybe, retryWhen ...): [apply] calls [target]. */
class RxFunctionAdapter<T : Any, R : Any>(
    val target: (T) -> R,
    val caseIndex: Int
) : Function<T, R> {
    override fun apply(value: T): R = target(value)
}
