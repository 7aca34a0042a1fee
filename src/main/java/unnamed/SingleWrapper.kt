/*
 * Gathers two unrelated static helpers: an Rx flatMap that takes untyped arguments, and the call
 * that ends a Compose measure pass.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Static helpers in one class: an Rx flatMap and Compose's layout call. */
object SingleWrapper {
    /**
     * Only the raw Function type is checked by the cast; wrong parameter types fail later, when
     * flatMap applies the function to an item.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun flatMap(function: Any, single: Single<*>, name: String): Single<Any?> =
        (single as Single<Any?>).flatMap(function as Function<Any?, SingleSource<Any?>>)

    /**
     * Passes no alignment lines, so the result holds only the size and the placement block.
     */
    @JvmStatic
    fun layout(
        scope: MeasureScope,
        width: Int,
        height: Int,
        placementBlock: (Placeable.PlacementScope) -> Unit,
    ): MeasureResult = scope.layout(width, height, emptyMap(), placementBlock)
}
