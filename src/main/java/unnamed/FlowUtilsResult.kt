package unnamed

/** The result of measuring a layout: its size, alignment lines, and the block that places its children (called with [owner] when it takes one). */
class FlowUtilsResult(
    val width: Int,
    val height: Int,
    val alignmentLines: Map<*, *>,
    val owner: Any?,
    private val placementBlock: Any,
) {
    @Suppress("UNCHECKED_CAST")
    fun placeChildren() {
        when (placementBlock) {
            is Function0<*> -> placementBlock.invoke()
            is Function1<*, *> -> (placementBlock as Function1<Any?, Any?>).invoke(owner)
        }
    }
}
