package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Static helpers R8 merged into one class: an Rx flatMap and the layout result of a measure scope node. */
object Helpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun flatMapSingle(function: Any, single: Single<*>, name: String): Single<Any?> =
        (single as Single<Any?>).flatMap(function as Function<Any?, SingleSource<Any?>>)

    @JvmStatic
    fun layoutResult(
        width: Int,
        height: Int,
        node: MeasureScopeNode,
        alignmentLines: Map<*, *>,
        placementBlock: Function1<*, *>,
    ): FlowUtilsResult = FlowUtilsResult(width, height, alignmentLines, node, placementBlock)
}
