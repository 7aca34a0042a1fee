package unnamed

import io.reactivex.functions.Function

/**
 * A Kotlin function used as an RxJava [Function] (map, flatMap, flatMapMaybe, retryWhen ...):
 * [apply] calls [target] and returns its result, which must be what the operator expects.
 * [caseIndex] is the index of the merged lambda the call site was built as.
 */
class RxFunctionAdapter<T : Any, R : Any>(
    val target: (T) -> R,
    val caseIndex: Int
) : Function<T, R> {
    override fun apply(value: T): R = target(value)
}
