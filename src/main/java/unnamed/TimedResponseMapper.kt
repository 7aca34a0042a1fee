package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** A flatMap mapper that logs how long the call [label] took since [startTime] and fails on an answer with GraphQL errors. */
class TimedResponseMapper<T>(private val kind: Int, private val label: String, private val startTime: Long) :
    Function<T, SingleSource<T>> {
    override fun apply(response: T & Any): SingleSource<T> = unwrapResponse(response, label, startTime)
}
