package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** [trace] as an Rx flatMap function. */
class TraceMapper(@JvmField val trace: (Any?) -> Single<Any?>) : Function<Any?, SingleSource<Any?>> {
    override fun apply(value: Any): SingleSource<Any?> = trace(value)
}
