package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Static forms of Rx operators, as call sites use them. */
object RxHelpers {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R> flatMapChecked(mapper: Function<in T, out SingleSource<out R>>, single: Single<T>, description: String): Single<R> =
        single.flatMap(mapper) as Single<R>
}
