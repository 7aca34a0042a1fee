package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** A plain mapping function as an Rx flatMap mapper: its result as a Single ([kind] 0). */
class FunctionAdapter(private val mapper: (Nothing) -> Any?, private val kind: Int) : Function<Any?, SingleSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = Single.fromCallable { (mapper as (Any?) -> Any?).invoke(value) }
}
