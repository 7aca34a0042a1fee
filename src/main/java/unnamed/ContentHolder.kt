package unnamed

/** A coordinator of a layout node: the node it belongs to and the coordinator it wraps. */
open class ContentHolder(@JvmField val layoutNode: LayoutNodeRef) {
    var wrapped: ContentHolder? = null

    var input: Any? = null
        private set

    open fun update(input: Any?) {
        this.input = input
    }
}
