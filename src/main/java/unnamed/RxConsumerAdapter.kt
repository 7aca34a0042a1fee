package unnamed

import io.reactivex.functions.Consumer

/** A Kotlin function as an Rx [Consumer] (doOnSuccess, doOnNext ...); [caseIndex] is its call site. */
class RxConsumerAdapter<T>(private val target: (T) -> Any?, private val caseIndex: Int) : Consumer<T> {
    override fun accept(value: T) {
        target(value)
    }
}
