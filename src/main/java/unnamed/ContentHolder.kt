package unnamed

/**
 * A coordinator of a layout node: the node it belongs to and the coordinator it wraps.
 * [update] hands it new input.
 */
open class ContentHolder(@JvmField val layoutNode: LayoutNodeRef) {
    var wrapped: ContentHolder? = null

    /** The input given last. */
    var input: Any? = null
        private set

    /** Takes [input] as this coordinator's input. */
    open fun update(input: Any?) {
        this.input = input
    }
}
