package unnamed

import io.reactivex.functions.Function

/** [function] as an Rx map function; [index] is the merged adapter's case number. */
class CandidateFlatMapper(
    @JvmField val function: (Any?) -> Any?,
    @JvmField val index: Int
) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? = function(value)
}
