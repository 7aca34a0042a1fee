package unnamed

import io.reactivex.Single

/** Static helpers in one class: an Rx flatMap and the layout result of a measure scope node. */
object Helpers {
    @JvmStatic
    fun flatMapSingle(function: Any, single: Single<*>, name: String): Single<Any?> = SingleWrapper.flatMap(function, single, name)

    @JvmStatic
    fun layoutResult(
        width: Int,
        height: Int,
        node: MeasureScopeNode,
        alignmentLines: Map<*, *>,
        placementBlock: Function1<*, *>,
    ): FlowUtilsResult = FlowUtilsResult(width, height)
}
