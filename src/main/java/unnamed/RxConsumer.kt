package unnamed

import io.reactivex.functions.Consumer

/** [function] as an Rx Consumer; [index] is the merged adapter's case number. */
class RxConsumer(
    @JvmField val function: (Any?) -> Any?,
    @JvmField val index: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
