package unnamed

import androidx.compose.ui.geometry.CornerRadius

/**
 * Components of a corner radius.
 */
object CornerRadii {
    @JvmStatic
    fun x(radius: CornerRadius): Float = radius.x

    @JvmStatic
    fun y(radius: CornerRadius): Float = radius.y
}
