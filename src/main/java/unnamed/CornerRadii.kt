package unnamed

import androidx.compose.ui.geometry.CornerRadius

/** Components of a corner radius. */
object CornerRadii {
    @JvmStatic
    fun x(radius: CornerRadius): Float = radius.x

    @JvmStatic
    fun y(radius: CornerRadius): Float = radius.y
}

/** The radius of the top-left corner. */
val RoundRect.topLeftRadius: CornerRadius get() = topLeftCornerRadius

/** The radius of the top-right corner. */
val RoundRect.topRightRadius: CornerRadius get() = topRightCornerRadius

/** The radius of the bottom-right corner. */
val RoundRect.bottomRightRadius: CornerRadius get() = bottomRightCornerRadius

/** The radius of the bottom-left corner. */
val RoundRect.bottomLeftRadius: CornerRadius get() = bottomLeftCornerRadius
